/*
 * Wraps the Play Billing client as a singleton: init() opens the connection, publishes its state
 * on a BehaviorSubject, and on success caches the subscription SKU details in subscriptionsInfo.
 * Purchases go through AdaptyWrapper using those cached details, and getPriceBySku parses the
 * cached SKU JSON into a PriceInfo. Purchase updates from the client are acknowledged if needed
 * and then handed to per-SKU callbacks in purchaseListeners. init() must run first, because
 * clientConnectionObservable is lateinit and subscriptionsInfo stays empty until a load succeeds.
 */
package com.android.stretching_app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.stretching_app.billing.model.GooglePlayPurchaseInfo
import com.android.stretching_app.billing.model.PriceInfo
import com.android.stretching_app.billing.model.SkuDetailsOriginal
import com.android.stretching_app.utils.AdaptyWrapper
import com.android.stretching_app.utils.formatAmount
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BillingManager @Inject constructor(
    context: Context
) : PurchasesUpdatedListener {

    /**
     * Passing this as the listener routes every purchase result from the client into
     * onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Each startConnection swaps in a new subject, so a subscriber holding an older instance sees
     * no later statuses. Reading it before init() throws UninitializedPropertyAccessException.
     */
    lateinit var clientConnectionObservable: BehaviorSubject<ConnectionStatus>
    private var clientConnectionDisposable: Disposable? = null

    /**
     * Only a successful loadSubscriptionsInfo replaces this list; a failed load keeps the previous
     * one. While the list is empty, tryToBuy reports an error and getPriceBySku returns null.
     */
    var subscriptionsInfo: List<SkuDetails> = listOf()
        private set

    init {
        // Replaces the process-wide RxJava error hook, so errors no subscriber can receive are
        // logged instead of going to the uncaught exception handler.
        RxJavaPlugins.setErrorHandler { error ->
            Timber.e(error)
        }
    }

    fun init() {
        Timber.d("init")
        startConnection()
    }

    private fun startConnection() {
        Timber.d("startConnection")
        // A BehaviorSubject replays its latest value, so anyone subscribing during setup gets
        // CONNECTING at once.
        clientConnectionObservable = BehaviorSubject.create()
        clientConnectionObservable.onNext(ConnectionStatus.CONNECTING)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Timber.d("onBillingServiceDisconnected")
                // Both statuses go to the current subject before startConnection replaces it with
                // a fresh one.
                clientConnectionObservable.onNext(ConnectionStatus.DISCONNECTED)
                clientConnectionObservable.onNext(ConnectionStatus.CONNECTING)
                // Reconnect right away with a fresh status subject
                startConnection()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A non-OK setup result emits nothing, so the status stays CONNECTING and no retry
                // is made from here.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    clientConnectionObservable.onNext(ConnectionStatus.CONNECTED)
                    // The default no-op callbacks are used, so the only effect is filling
                    // subscriptionsInfo.
                    loadSubscriptionsInfo()
                }
                Timber.d("onBillingSetupFinished responseCode=${billingResult.responseCode}   msg=${billingResult.debugMessage}")
            }
        })
        clientConnectionDisposable = clientConnectionObservable
            .subscribe()
    }

    // To be called when the purchase process is finished, successfully or with an error.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.d("onPurchasesUpdated responseCode=${billingResult.responseCode}   msg=${billingResult.debugMessage}  purchasesSize=${purchases?.size}")
        // The response code is only logged; handling depends only on the list, so a null list,
        // such as on a cancelled flow, does nothing.
        if (purchases != null) {
            for (purchase in purchases) {
                if (!purchase.isAcknowledged) {
                    Timber.d("onPurchasesUpdated: acknowledgePurchase")
                    val acknowledge = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // handlePurchases runs inside the acknowledgement callback whatever response
                    // code that callback returns.
                    billingClient.acknowledgePurchase(acknowledge) {
                        Timber.d("onPurchasesUpdated: acknowledgePurchase -> responseCode=${it.responseCode}   msg=${it.debugMessage}")
                        handlePurchases(purchase)
                    }

                } else {
                    handlePurchases(purchase)
                }
            }
        }
    }

    /**
     * The listener for the purchase's SKU fires once and is then removed, so a later update for
     * the same SKU finds no callback.
     */
    internal fun handlePurchases(purchase: Purchase) {
        Timber.d("tryToHandleSuccessPurchasePremium: purchase=${purchase.originalJson}")
        val purchaseInfo = gson.fromJson(purchase.originalJson, GooglePlayPurchaseInfo::class.java)
        purchaseListeners[purchase.sku]?.onSuccess?.invoke(purchaseInfo)
        purchaseListeners.remove(purchase.sku)
    }

    /**
     * Queries all ids from SubscriptionProduct.allProductsIds as subscriptions; the callback runs
     * asynchronously.
     */
    fun loadSubscriptionsInfo(onSuccess: (List<SkuDetails>) -> Unit = {}, onError: (Exception) -> Unit = {}) {
        Timber.d("loadSubscriptionsInfo")
        val skuList = ArrayList<String>()
        skuList.addAll(SubscriptionProduct.allProductsIds)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            Timber.d("querySkuDetailsAsync responseCode=${billingResult.responseCode}   msg=${billingResult.debugMessage}")
            when {
                // There are three cases: OK with a non-empty list caches it and calls onSuccess;
                // OK with a null or empty list reports a product-id error; any other code passes
                // the client's debug message to onError.
                billingResult.responseCode == BillingResponseCode.OK && skuDetailsList.isNullOrEmpty().not() -> {
                    subscriptionsInfo = skuDetailsList ?: listOf()
                    onSuccess(skuDetailsList.orEmpty())
                }
                (billingResult.responseCode == BillingResponseCode.OK) && skuDetailsList.isNullOrEmpty() -> {
                    val exception = BillingException("Cannot load sku details. Please check product_id correctness").apply { printStackTrace() }
                    onError.invoke(exception)
                }
                else -> {
                    val exception = BillingException(billingResult.debugMessage).apply { printStackTrace() }
                    onError.invoke(exception)
                }
            }
        }
    }

    fun loadUserSubscriptions(
        onSuccess: (List<GooglePlayPurchaseInfo>) -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        try {
            // This is a synchronous call. A null purchasesList yields an empty list, and purchases
            // for SKUs outside allProductsIds are dropped.
            val activePurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            val activeTypedPurchases = activePurchases.purchasesList
                ?.filter { SubscriptionProduct.allProductsIds.contains(it.sku) }
                ?.map { gson.fromJson(it.originalJson, GooglePlayPurchaseInfo::class.java) }
            Timber.d("loadUserSubscriptions: active subs = ${activeTypedPurchases?.size}")
            onSuccess.invoke(activeTypedPurchases.orEmpty())
        } catch (error: Exception) {
            // Any exception, including a JSON parse failure on one purchase, fails the whole call.
            onError.invoke(error)
        }
    }

    /**
     * Keyed by SKU, so a second State for the same SKU would overwrite the first.
     */
    private val purchaseListeners by lazy { HashMap<String, State>() }

    fun tryToBuy(
        activity: Activity,
        productId: String,
        onSuccess: (GooglePlayPurchaseInfo) -> Unit,
        onError: (Exception) -> Unit = {}
    ) {
        // The SKU is only found if it was cached by a successful loadSubscriptionsInfo.
        val selectedSku = subscriptionsInfo.firstOrNull { it.sku == productId }
        if (selectedSku == null) {
            onError.invoke(BillingException("Product with id=$productId not found"))
        } else {
            AdaptyWrapper.makePurchase(
                activity = activity,
                skuDetails = selectedSku,
                onSuccess = { purchase: Purchase? ->
                    if (purchase == null) {
                        // A null purchase from the wrapper counts as a failure, not a success.
                        onError.invoke(BillingException("Purchase not found"))
                    } else {
                        val purchaseInfo = gson.fromJson(purchase.originalJson, GooglePlayPurchaseInfo::class.java)
                        onSuccess.invoke(purchaseInfo)
                    }
                },
                onError = {
                    onError.invoke(BillingException(it))
                }
            )
        }
    }

    fun getPriceBySku(sku: String): PriceInfo? {
        // Returns null when the SKU isn't cached.
        val details = subscriptionsInfo.firstOrNull { it.sku == sku } ?: return null

        val skuDetailsOriginal = Gson().fromJson(details.originalJson, SkuDetailsOriginal::class.java)
        // Converts micro-units to major units; for example, 3390000 becomes 3.39.
        val priceInBills = skuDetailsOriginal.price_amount_micros / 1_000_000.0
        val priceCc = skuDetailsOriginal.price_currency_code.orEmpty()
        // A missing price string gives an empty symbol.
        val priceCs = skuDetailsOriginal.price?.let { parseCurrencySymbolFromGooglePlayPrice(it) }.orEmpty()

        val numberFormatted = priceInBills.formatAmount(priceCc, priceCs)

        return PriceInfo(
            stringAmount = numberFormatted,
            doubleAmount = priceInBills,
            currencyCode = priceCc, // from google play response
            currencySymbol = priceCs, // parsed from google play response
        )
    }

    // Parse currency symbol from string like 3,39 €
    private fun parseCurrencySymbolFromGooglePlayPrice(price: String): String {
        // Removes digits, commas, periods and word characters, then trims. For example, "3,39 €"
        // becomes "€", and letters in a prefix are removed too, so "US$4.99" becomes "$".
        return price.replace("[\\d\\,\\.\\w]".toRegex(), "").trim()
    }

    /**
     * Holds the success and error callbacks for one pending SKU in purchaseListeners.
     */
    private class State(
        val onSuccess: (GooglePlayPurchaseInfo) -> Unit,
        val onError: (Exception) -> Unit
    )

    companion object {
        /**
         * Carries only a message; every billing failure in this class is reported with it.
         */
        class BillingException(msg: String) : Exception(msg)

        /**
         * Statuses emitted on clientConnectionObservable; a disconnect is always followed by
         * CONNECTING.
         */
        enum class ConnectionStatus {
            CONNECTING,
            CONNECTED,
            DISCONNECTED
        }
    }

    /**
     * Shared Gson for purchase JSON; getPriceBySku builds its own instance instead.
     */
    private val gson by lazy { Gson() }
}
