/*
 * Picks the app's display locale by matching the device's preferred locales against the supported
 * list for the configured locale string. An exact language-and-country match is tried first, then
 * a match on language alone, then the first supported entry.
 */
package com.dranotix.tickets.util.locale

import java.util.Locale

class GetLocale(private val localeResourcesProvider: LocaleResourcesProvider,
                private val localeDelegate: LocaleDelegate) {

    fun determineValidLocale(): Locale {

        val supportedLocales = localeDelegate.loadSupportedWebLocales(localeResourcesProvider.getApigeeCurrentLocale())
        val defaultLocale = supportedLocales.first()

        val preferredLocales = localeDelegate.loadUsersPreferredLocales()

        // With no device preferences this uses FALLBACK_LOCALE, so only the exact-match pass can
        // succeed.
        val firstPreferredLocale = preferredLocales.firstOrNull() ?: FALLBACK_LOCALE

        for (supportedLocale in supportedLocales) {
            // first, try an exact match
            if (firstPreferredLocale.language == supportedLocale.language && firstPreferredLocale.country == supportedLocale.country) {
                return supportedLocale
            }
        }

        // Example: preferences [fr_FR, en_GB] against US_LOCALES have no exact match, so the fr on
        // fr_FR matches fr_CA and fr_CA is returned.
        for (preferredLocale in preferredLocales) {
            // then compare languages and return the first match
            for (supportedLocale in supportedLocales) {
                if (preferredLocale.language == supportedLocale.language) {
                    return supportedLocale
                }
            }
        }

        return defaultLocale
    }
}
