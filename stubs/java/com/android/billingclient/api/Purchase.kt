// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served here): a purchase,
// read from the store's purchase JSON.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String) {

    private val json = JSONObject(originalJson)

    val sku: String
        get() = json.optString("productId")

    val purchaseToken: String
        get() = json.optString("purchaseToken")

    val isAcknowledged: Boolean
        get() = json.optBoolean("acknowledged")

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?)
}
