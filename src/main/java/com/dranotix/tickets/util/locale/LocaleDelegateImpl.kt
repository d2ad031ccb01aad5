/*
 * Supplies the two lists GetLocale needs: the supported locales for a configured locale string,
 * and the device's preferred locales in order. The order of each list matters, because GetLocale
 * treats the first supported entry as the default and returns the earliest match.
 */
package com.dranotix.tickets.util.locale

import java.util.Locale

internal class LocaleDelegateImpl(private val localeResourcesProvider: LocaleResourcesProvider) : LocaleDelegate {

    override fun loadSupportedWebLocales(locale: String): List<Locale> {
        // The string is parsed case-insensitively by getWebLocale. For example, "EN-au" gives
        // AU_LOCALES, which is [en_AU, en_NZ]. Any unrecognised string maps to NONE and yields
        // just FALLBACK_LOCALE, so the result is never empty.
        val listOfSupportedLocale = when (locale.getWebLocale()) {
            WebLocaleType.AU -> AU_LOCALES
            WebLocaleType.IE -> IE_LOCALES
            WebLocaleType.MX -> MX_LOCALES
            WebLocaleType.NZ -> NZ_LOCALES
            WebLocaleType.US -> US_LOCALES
            WebLocaleType.UK -> UK_LOCALES
            WebLocaleType.FR -> FR_LOCALES
            WebLocaleType.SV -> SV_LOCALES
            WebLocaleType.AT -> AT_LOCALES
            WebLocaleType.PL -> PL_LOCALES
            WebLocaleType.NO -> NO_LOCALES
            WebLocaleType.FI -> FI_LOCALES
            WebLocaleType.BE -> BE_LOCALES
            WebLocaleType.CZ -> CZ_LOCALES
            WebLocaleType.ZA -> ZA_LOCALES
            WebLocaleType.ES -> ES_LOCALES
            WebLocaleType.DE -> DE_LOCALES
            WebLocaleType.AE -> AE_LOCALES
            WebLocaleType.NL -> NL_LOCALES
            WebLocaleType.CH -> CH_LOCALES
            WebLocaleType.DK -> DK_LOCALES
            else -> listOf(FALLBACK_LOCALE)
        }
        return listOfSupportedLocale
    }


    override fun loadUsersPreferredLocales(): List<Locale> {
        val prefList = mutableListOf<Locale>()
        val localeList = localeResourcesProvider.getDevicePreferredLocales()
        // Entries that come back null are skipped, and the device order is kept so the most
        // preferred locale stays first.
        for (i in 0 until localeList.size()) {
            localeList[i]?.let {
                prefList.add(it)
            }
        }
        return prefList
    }
}
