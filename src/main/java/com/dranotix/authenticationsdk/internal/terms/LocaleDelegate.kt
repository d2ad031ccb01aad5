package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

/**
 * The locales the accounts web pages support for a configured locale, and the user's own.
 */
internal interface LocaleDelegate {
    fun loadSupportedWebLocales(locale: String): List<Locale>

    fun loadUsersPreferredLocales(): List<Locale>
}
