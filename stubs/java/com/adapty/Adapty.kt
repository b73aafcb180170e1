// Stand-in for the Adapty Android SDK 1.x API (com.adapty, not served here): the calls
// AdaptyWrapper makes, errors as String?. No Adapty dashboard is reachable from here: the profile
// lives on this device only, no paywall can be fetched, and no purchase goes through (every
// purchase answers unpaid). Callbacks come on the main thread. The app turns the SDK's log off
// (LogLevel.NONE), so this stand-in writes no log.
package com.adapty

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adapty.api.entity.containers.DataContainer
import com.adapty.api.entity.containers.Product
import com.adapty.api.entity.profile.update.ProfileParameterBuilder
import com.adapty.api.entity.purchaserInfo.model.PurchaserInfoModel
import com.adapty.utils.LogLevel
import com.android.billingclient.api.Purchase

object Adapty {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun setLogLevel(logLevel: LogLevel) {}

    fun activate(context: Context, sdkKey: String) {}

    fun identify(customerUserId: String, callback: (error: String?) -> Unit) {
        mainHandler.post { callback(null) }
    }

    /** The store holds no purchases for this user, so there is nothing to send. */
    fun syncPurchases() {}

    fun updateProfile(params: ProfileParameterBuilder, callback: (error: String?) -> Unit) {
        mainHandler.post { callback(null) }
    }

    fun updateAttribution(attribution: Any, source: String, networkUserId: String?) {}

    fun getPaywalls(callback: (containers: ArrayList<DataContainer>, products: ArrayList<Product>, state: String, error: String?) -> Unit) {
        val error = "Paywalls unavailable: the Adapty dashboard cannot be reached"
        mainHandler.post { callback(ArrayList(), ArrayList(), "cached", error) }
    }

    fun makePurchase(activity: Activity, product: Product, callback: (purchase: Purchase?, response: Any?, error: String?) -> Unit) {
        val error = "Purchase of ${product.vendorProductId} not completed: billing is unavailable"
        mainHandler.post { callback(null, null, error) }
    }

    fun getPurchaserInfo(callback: (purchaserInfo: PurchaserInfoModel?, state: String, error: String?) -> Unit) {
        // Nothing was ever bought, so the profile has no paid access level.
        val info = PurchaserInfoModel(emptyMap())
        mainHandler.post { callback(info, "cached", null) }
    }

    fun logout(callback: (error: String?) -> Unit) {
        mainHandler.post { callback(null) }
    }
}
