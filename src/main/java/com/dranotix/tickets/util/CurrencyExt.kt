/*
 * Builds price strings with a currency marker. The public entry point tries the Canadian formatter
 * first, which reformats the raw price only for CAD under an English or French default language.
 * Otherwise it puts a symbol in front of the already formatted price, taking the symbol from the
 * code, or from the default locale when the code is null or unknown.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

const val CURRENCY_CODE_CANADA = "CAD"
const val CURRENCY_PREFIX_CANADA = "CA"

/**
 * Only the first breakdown entry decides the currency; a null or empty list gives an empty string.
 */
internal fun List<TmxEventTicketsResponseBody.BreakdownPrice>?.getCurrencyFromPriceBreakdown(): String {
    return this?.firstOrNull()?.currency ?: ""
}

private fun getFormattedPriceWithCurrencyForCanada(
    currencyCode: String?,
    originalPrice: String
): String? {
    if (currencyCode.equals(CURRENCY_CODE_CANADA, ignoreCase = false)) {
        val language = Locale.getDefault().language
        if (language == Locale.ENGLISH.language) {
            // For 10.5 in English this gives "CA $10.50"; originalPrice must parse as a decimal,
            // or toBigDecimal throws.
            return CURRENCY_PREFIX_CANADA + " " +
                NumberFormat.getCurrencyInstance(Locale.CANADA).format(originalPrice.toBigDecimal())
        } else if (language == Locale.FRENCH.language) {
            return NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH).format(originalPrice.toBigDecimal()) +
                CURRENCY_PREFIX_CANADA
        }
    }
    return null
}

internal fun String?.getFormattedPriceWithCurrencyByLocale(
    originalPrice: String,
    formattedPrice: String
): String {
    return getFormattedPriceWithCurrencyForCanada(this, originalPrice)
        ?: "${getSafeCurrency(this)} $formattedPrice"
}

private fun getSafeCurrency(currencyCode: String?): String {
    return try {
        val currency = Currency.getInstance(currencyCode ?: return getLocaleBasedCurrencySymbol())
        currency.symbol
    } catch (e: IllegalArgumentException) {
        getLocaleBasedCurrencySymbol()
    }
}

fun getLocaleBasedCurrencySymbol(): String {
    val currency = Currency.getInstance(Locale.getDefault())
    return currency.symbol
}
