// Stand-in for the Adapty Android SDK 1.x API (com.adapty, not served here): the calls
// AdaptyWrapper makes, errors as String?. No Adapty dashboard is reachable from here: the profile
// lives on this device only, no paywall can be fetched, and no purchase goes through (every
// purchase answers unpaid). Callbacks come on the main thread.
package com.adapty

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adapty.api.entity.containers.DataContainer
import com.adapty.api.entity.containers.Product
import com.adapty.api.entity.profile.update.ProfileParameterBuilder
import com.adapty.api.entity.purchaserInfo.model.PurchaserInfoModel
import com.adapty.utils.LogLevel
import com.android.billingclient.api.Purchase

object Adapty {

    private const val TAG = "Adapty"

    private val mainHandler = Handler(Looper.getMainLooper())

    private var logLevel: LogLevel? = null
    private var customerUserId: String? = null

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    fun activate(context: Context, sdkKey: String) {
        log("activated for ${context.packageName}")
    }

    fun identify(customerUserId: String, callback: (error: String?) -> Unit) {
        this.customerUserId = customerUserId
        log("identified as $customerUserId")
        mainHandler.post { callback(null) }
    }

    fun syncPurchases() {
        // The store holds no purchases for this user, so there is nothing to send.
        log("syncPurchases: no purchases")
    }

    fun updateProfile(params: ProfileParameterBuilder, callback: (error: String?) -> Unit) {
        log("updateProfile for $customerUserId")
        mainHandler.post { callback(null) }
    }

    fun updateAttribution(attribution: Any, source: String, networkUserId: String?) {
        log("updateAttribution from $source ($networkUserId): $attribution")
    }

    fun getPaywalls(callback: (containers: ArrayList<DataContainer>, products: ArrayList<Product>, state: String, error: String?) -> Unit) {
        val error = "Paywalls unavailable: the Adapty dashboard cannot be reached"
        log(error)
        mainHandler.post { callback(ArrayList(), ArrayList(), "cached", error) }
    }

    fun makePurchase(activity: Activity, product: Product, callback: (purchase: Purchase?, response: Any?, error: String?) -> Unit) {
        val error = "Purchase of ${product.vendorProductId} not completed: billing is unavailable"
        log(error)
        mainHandler.post { callback(null, null, error) }
    }

    fun getPurchaserInfo(callback: (purchaserInfo: PurchaserInfoModel?, state: String, error: String?) -> Unit) {
        // Nothing was ever bought, so the profile has no paid access level.
        val info = PurchaserInfoModel(emptyMap())
        mainHandler.post { callback(info, "cached", null) }
    }

    fun logout(callback: (error: String?) -> Unit) {
        log("logout $customerUserId")
        customerUserId = null
        mainHandler.post { callback(null) }
    }

    private fun log(message: String) {
        if (logLevel != LogLevel.NONE) {
            Log.d(TAG, message)
        }
    }
}
