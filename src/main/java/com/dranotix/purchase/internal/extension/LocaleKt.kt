/*
 * Maps the default locale to one of four supported tags, falling back by language prefix.
 */
package com.dranotix.purchase.internal.extension

import java.util.Locale

internal fun Locale.getCurrentLanguage(): String {
    // Reads Locale.getDefault() rather than the receiver; e.g. fr_FR becomes "fr-fr", which is
    // unsupported, so "fr-ca" is returned, and en_GB yields "en-us".
    val locale = Locale.getDefault().toString().replace('_', '-').lowercase(Locale.getDefault())
    return when {
        hasDefaultLocale(locale) -> locale
        locale.startsWith("fr") -> "fr-ca"
        locale.startsWith("es") -> "es-us"
        else -> "en-us"
    }
}

internal fun hasDefaultLocale(locale: String) : Boolean {
    return when(locale) {
        "fr-ca" -> true
        "es-us" -> true
        "en-us" -> true
        "en-ca" -> true
        else -> false
    }
}
