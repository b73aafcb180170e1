/*
 * Wraps the Adapty SDK in a singleton that turns its callbacks into separate onSuccess and onError
 * lambdas and logs errors with Timber. activate configures the SDK with logging off. The other
 * calls pass through to Adapty for identity, profile, attribution, purchases and purchaser info.
 * Paywall results feed analytics events and the install-source flag kept in Preferences.
 * Subscription status is read from one named access level.
 */
package com.android.stretching_app.utils

import android.app.Activity
import android.os.Bundle

import com.adapty.Adapty
import com.adapty.api.entity.containers.DataContainer
import com.adapty.api.entity.containers.Product
import com.adapty.api.entity.profile.update.ProfileParameterBuilder
import com.adapty.api.entity.purchaserInfo.model.PurchaserInfoModel
import com.adapty.utils.LogLevel
import com.amplitude.api.Amplitude
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.stretching_app.App
import com.android.stretching_app.Preferences
import com.android.stretching_app.analytics.AmplitudeAnalyticsImpl
import com.google.firebase.analytics.FirebaseAnalytics

import org.json.JSONObject

import timber.log.Timber

object AdaptyWrapper {

    fun activate(app: App) {
        Adapty.setLogLevel(LogLevel.NONE)

        Adapty.activate(
            app,
            "YOUR_ADAPTY_PUBLIC_SDK_KEY",
        )
    }

    fun identify(userId: String) {
        // The result is only logged, so callers get no signal of success or failure.
        Adapty.identify(userId) { error ->
            error
                ?.let {
                    Timber.e(it)
                }
                ?: Timber.d("success identity")
        }
    }

    fun syncPurchases() {
        Adapty.syncPurchases()
    }

    fun updateProfile(params: ProfileParameterBuilder) {
        // As with identify, callers learn nothing about the outcome beyond the log.
        Adapty.updateProfile(params) { error ->
            error
                ?.let {
                    Timber.e(it)
                }
                ?: Timber.d("success update profile")
        }
    }

    fun updateAttribution(attribution: Map<String, Any>, attributionType: String, networkUserId: String?) {
        // Forwards the arguments unchanged, and networkUserId may be null.
        Adapty.updateAttribution(attribution, attributionType, networkUserId)
    }

    fun getPaywalls(
        onSuccess: (data: ArrayList<DataContainer>, products: ArrayList<Product>) -> Unit,
        onError: (error: String) -> Unit
    ) {
        // Timber.e and onError both return Unit, so the let block never yields null. That means
        // the run branch runs only when error is null. The version value is dropped, and onSuccess
        // gets only data and products.
        Adapty.getPaywalls { data, products, version, error ->
            error
                ?.let {
                    Timber.e(it)
                    onError.invoke(it)
                }
                ?: run {
                    Timber.d("success get paywalls")
                    onSuccess.invoke(data, products)
                }
        }
    }

    private fun loadPaywallInfo() {
        getPaywalls(
            { data, _ ->
                val paywall = data.firstOrNull()
                val bundle = Bundle()
                    .apply {
                        putInt("count", data.size)
                    }
                    .apply {
                        putString("type", paywall?.type.toString())
                    }
                    .apply {
                        putString("isPromo", paywall?.attributes?.isPromo.toString())
                    }
                    .apply {
                        putString("customPayload", paywall?.attributes?.customPayload.toString())
                    }
                FirebaseAnalytics.getInstance(App.appContext).logEvent("adapty_paywall", bundle)
                Amplitude.getInstance().logEvent("adapty_paywall", AmplitudeAnalyticsImpl.toJson(bundle))
            },
            { error ->
                val bundle = Bundle()
                    .apply {
                        putString("error", error)
                    }
                FirebaseAnalytics.getInstance(App.appContext).logEvent("adapty_paywall", bundle)
                Amplitude.getInstance().logEvent("adapty_paywall", AmplitudeAnalyticsImpl.toJson(bundle))
            }
        )
    }

    fun setupInstallSource(preferences: Preferences) {
        getPaywalls(
            { data, _ ->
                // A paywall without a payload reads as an empty object.
                val paywall = data.firstOrNull {
                    // A payload that is not valid JSON makes the JSONObject constructor throw
                    // inside this callback.
                    JSONObject(it.attributes?.customPayload ?: "{}").has("info")
                }
                val bundle = Bundle()
                    .apply {
                        putInt("count", data.size)
                    }
                    .apply {
                        // When no paywall matched, this and the next two values are stored as the
                        // text "null".
                        putString("type", paywall?.type.toString())
                    }
                    .apply {
                        putString("isPromo", paywall?.attributes?.isPromo.toString())
                    }
                    .apply {
                        putString("customPayload", paywall?.attributes?.customPayload.toString())
                    }
                // Only Amplitude gets this event, while loadPaywallInfo also sends it to Firebase.
                Amplitude.getInstance().logEvent("adapty_paywall", AmplitudeAnalyticsImpl.toJson(bundle))
                // The install counts as non-organic only when the payload's "info" carries this marker
                // text; with no such paywall it is organic.
                preferences.isOrganicInstall = JSONObject(paywall?.attributes?.customPayload ?: "{}").optString("info") != "This non-organic install"
            },
            { error ->
                val bundle = Bundle()
                    .apply {
                        putString("error", error)
                    }
                // On error, preferences.isOrganicInstall is left unchanged.
                Amplitude.getInstance().logEvent("adapty_paywall", AmplitudeAnalyticsImpl.toJson(bundle))
            }
        )
    }

    fun makePurchase(activity: Activity, skuDetails: SkuDetails, onSuccess: (purchase: Purchase?) -> Unit,
                     onError: (error: String) -> Unit) {
        // Builds an Adapty Product from the Play Billing SkuDetails and keeps the original
        // SkuDetails in details.
        val product = Product().apply {
            vendorProductId = skuDetails.sku
            price = skuDetails.price
            localizedTitle = skuDetails.title
            localizedDescription = skuDetails.description
            subscriptionPeriod = Product.ProductSubscriptionPeriodModel(skuDetails.subscriptionPeriod)
            currencyCode = skuDetails.priceCurrencyCode
            details = skuDetails
        }
        // The response value is ignored. On success, purchase is forwarded as it comes, so
        // onSuccess must accept null.
        Adapty.makePurchase(activity, product) { purchase, response, error ->
            error
                ?.let {
                    // onError runs before the error is logged.
                    onError.invoke(it)
                    Timber.e(it)
                }
                ?: run {
                    onSuccess.invoke(purchase)
                }
        }
    }

    fun getUserPurchases(onSuccess: (purchasesList: PurchaserInfoModel?) -> Unit,
                         onError: (error: String) -> Unit) {
        // The state value is ignored, and purchaserInfo is forwarded even when it is null.
        Adapty.getPurchaserInfo { purchaserInfo, state, error ->
            error
                ?.let {
                    onError.invoke(it)
                    Timber.e(it)
                }
                ?: run {
                    onSuccess.invoke(purchaserInfo)
                }
        }
    }

    fun checkSubscriptionStatus(onSuccess: (isPro: Boolean) -> Unit,
                                onError: (error: String) -> Unit = {}) {
        Adapty.getPurchaserInfo { purchaserInfo, state, error ->
            error
                ?.let {
                    onError.invoke(it)
                    Timber.e(it)
                }
                ?: run {
                    // The result is true only when the access level under this key exists and is
                    // active. A null purchaserInfo, a null map or a missing key all give false.
                    onSuccess.invoke(purchaserInfo?.paidAccessLevels?.get("level_configured_in_dashboard")?.isActive
                        ?: false)
                }
        }
    }

    /**
     * Both callbacks default to no-ops, so logout() can be called with no arguments.
     */
    fun logout(onSuccess: () -> Unit = {}, onError: (error: String) -> Unit = {}) {
        // Uses the same split as the other calls: onError then a log on failure, and onSuccess
        // only when error is null.
        Adapty.logout { error ->
            error
                ?.let {
                    onError.invoke(it)
                    Timber.e(it)
                }
                ?: run {
                    onSuccess.invoke()
                }
        }
    }
}
