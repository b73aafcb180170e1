// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served here): the client
// BillingManager calls. It talks to a store that knows the products in billing_catalog.json and
// holds no purchase for this user: nothing can be bought, so nothing is ever owned.
package com.android.billingclient.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray

class BillingClient private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The service is always there; setup finishes OK on the main thread. */
    fun startConnection(listener: BillingClientStateListener) {
        mainHandler.post {
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
        }
    }

    /** The purchases this user owns, read at once: none, since no purchase can be made here. */
    fun queryPurchases(skuType: String): Purchase.PurchasesResult {
        return Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK, ""), emptyList())
    }

    /**
     * Looks the requested ids up in the store's catalog; ids the store does not sell are left out
     * of the answer. The answer comes on the main thread.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val catalog = BillingClient::class.java.classLoader.getResourceAsStream(CATALOG_FILE)
            .bufferedReader().use { JSONArray(it.readText()) }
        val found = ArrayList<SkuDetails>()
        for (i in 0 until catalog.length()) {
            val product = catalog.getJSONObject(i)
            if (product.getString("type") == params.skuType && params.skusList.contains(product.getString("productId"))) {
                found.add(SkuDetails(product.toString()))
            }
        }
        mainHandler.post {
            listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK, ""), found)
        }
    }

    /** No purchase is owned here, so no token names one. */
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        mainHandler.post {
            listener.onAcknowledgePurchaseResponse(
                BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with token ${params.purchaseToken}")
            )
        }
    }

    class Builder internal constructor() {
        /** Nothing is ever bought here, so the listener is never told of a purchase. */
        fun setListener(listener: PurchasesUpdatedListener): Builder = this

        /** Nothing is ever bought here, so no purchase can be pending either. */
        fun enablePendingPurchases(): Builder = this

        fun build(): BillingClient = BillingClient()
    }

    object SkuType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val ITEM_NOT_OWNED = 8
    }

    companion object {
        private const val CATALOG_FILE = "billing_catalog.json"

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
