package com.android.stretching_app.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

/**
 * The amount as a money string of the user's locale, in the given currency and with the given
 * symbol (the currency's own symbol when none is given), e.g. 2.4975, "EUR", "€" gives "€2.50".
 */
fun Double.formatAmount(currencyCode: String, currencySymbol: String): String {
    val format = NumberFormat.getCurrencyInstance()
    try {
        format.currency = Currency.getInstance(currencyCode)
    } catch (e: IllegalArgumentException) {
        // Not an ISO 4217 code: the locale's currency stays.
    }
    if (format is DecimalFormat && currencySymbol.isNotEmpty()) {
        format.decimalFormatSymbols = format.decimalFormatSymbols.apply {
            this.currencySymbol = currencySymbol
        }
    }
    return format.format(this)
}
