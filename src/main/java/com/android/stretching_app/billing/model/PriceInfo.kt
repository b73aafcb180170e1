package com.android.stretching_app.billing.model

/**
 * stringAmount is the formatted price with its currency, doubleAmount the plain number.
 */
data class PriceInfo(
    val stringAmount: String,
    val doubleAmount: Double,
    val currencyCode: String,
    val currencySymbol: String
) {
    val priceWithCurrency: String
        get() = stringAmount

    val price: Double
        get() = doubleAmount
}
