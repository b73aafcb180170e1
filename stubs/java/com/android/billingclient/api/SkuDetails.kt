// Stand-in for Google Play Billing 3.x (com.android.billingclient, not served here): a product's
// store listing, read from the store's product JSON.
package com.android.billingclient.api

import org.json.JSONObject

class SkuDetails(val originalJson: String) {

    private val json = JSONObject(originalJson)

    val sku: String
        get() = json.optString("productId")

    val price: String
        get() = json.optString("price")

    val priceCurrencyCode: String
        get() = json.optString("price_currency_code")

    val title: String
        get() = json.optString("title")

    val description: String
        get() = json.optString("description")

    val subscriptionPeriod: String
        get() = json.optString("subscriptionPeriod")
}
