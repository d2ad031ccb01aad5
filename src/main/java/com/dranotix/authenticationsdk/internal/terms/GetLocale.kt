/*
 * Picks one Locale by matching the device's preferred locales against the locales supported for
 * the configured region string, and falls back when nothing matches.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.Locale

internal class GetLocale(
    private val localeResourcesProvider: LocaleResourcesProvider,
    private val localeDelegate: LocaleDelegate
) {
    /**
     * There are three tiers: an exact language-and-country match for the first preferred locale,
     * then any supported locale that shares a language with any preferred locale, then the first
     * supported locale.
     */
    fun determineValidLocale(): Locale {
        val apigeeCurrentLocale = localeResourcesProvider.getApigeeCurrentLocale()
        val supportedWebLocales = localeDelegate.loadSupportedWebLocales(apigeeCurrentLocale)
        val defaultLocale = supportedWebLocales.firstOrNull() ?: FALLBACK_LOCALE

        val userPreferredLocales = localeDelegate.loadUsersPreferredLocales()
        val userLocale = userPreferredLocales.firstOrNull() ?: FALLBACK_LOCALE

        // For supported [en_GB, fr_FR] and preferred [fr_CA, en_US], fr_CA has no exact match, so
        // the language pass returns en_GB, because supported order beats preference order.
        return supportedWebLocales
            .firstOrNull { supportedLocale ->
                userLocale.language == supportedLocale.language && userLocale.country == supportedLocale.country
            } ?: supportedWebLocales
            .intersectBy(userPreferredLocales.toSet()) { it.language }
            .firstOrNull() ?: defaultLocale
    }

    // Keeps the elements of this iterable whose selected key also occurs among the keys of [other].
    private fun <T, R> Iterable<T>.intersectBy(other: Iterable<T>, selector: (T) -> R): List<T> {
        val otherKeys = other.map(selector).toSet()
        return filter { otherKeys.contains(selector(it)) }
    }
}
