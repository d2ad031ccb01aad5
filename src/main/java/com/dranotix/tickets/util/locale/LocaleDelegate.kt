package com.dranotix.tickets.util.locale

import java.util.Locale

/** Gives the web locales a market supports and the locales the user prefers on the device. */
interface LocaleDelegate {
    fun loadSupportedWebLocales(locale: String): List<Locale>

    fun loadUsersPreferredLocales(): List<Locale>
}
