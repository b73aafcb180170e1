// Stand-in for the Adapty Android SDK 1.x API (com.adapty, not served here): a product offered on
// a paywall, filled in field by field by the caller.
package com.adapty.api.entity.containers

import com.android.billingclient.api.SkuDetails

class Product {
    var vendorProductId: String? = null
    var price: String? = null
    var localizedTitle: String? = null
    var localizedDescription: String? = null
    var subscriptionPeriod: ProductSubscriptionPeriodModel? = null
    var currencyCode: String? = null
    var details: SkuDetails? = null

    class ProductSubscriptionPeriodModel(val period: String)
}
