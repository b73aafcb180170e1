package com.android.stretching_app.billing.model

/**
 * The fields of SkuDetails.originalJson that are read; Gson fills them by their JSON names.
 */
@Suppress("PropertyName")
class SkuDetailsOriginal {
    var price: String? = null
    var price_amount_micros: Long = 0L
    var price_currency_code: String? = null
}
