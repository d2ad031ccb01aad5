/*
 * Supplies the two lists that GetLocale compares. The first is a fixed list of locales chosen by
 * the region string from the provider. The second is the device's preferred locales, kept in their
 * order.
 */
package com.dranotix.authenticationsdk.internal.terms

import java.util.ArrayList
import java.util.Locale

internal class LocaleDelegateImpl(
    private val localeResourcesProvider: LocaleResourcesProvider
) : LocaleDelegate {
    override fun loadSupportedWebLocales(locale: String): List<Locale> {
        // The when has no else branch, so a new WebLocaleType value needs its own branch here.
        // Each branch returns a shared constant list, and GetLocale takes that list's first entry
        // as its default.
        return when (locale.toWebLocale()) {
            WebLocaleType.AU -> AU_LOCALES

            WebLocaleType.IE -> IE_LOCALES

            WebLocaleType.MX -> MX_LOCALES

            WebLocaleType.NZ -> NZ_LOCALES

            WebLocaleType.US -> US_LOCALES

            WebLocaleType.UK -> UK_LOCALES

            WebLocaleType.CA -> CA_LOCALES

            WebLocaleType.SV -> SE_LOCALES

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

            // With no recognised region, the supported list holds only FALLBACK_LOCALE, so
            // GetLocale returns it unless the exact or language match selects that same locale.
            WebLocaleType.NONE -> listOf<Locale>(FALLBACK_LOCALE)

        }
    }

    /**
     * Order matters because GetLocale treats entry zero as the user's locale. An empty result
     * makes it use FALLBACK_LOCALE instead.
     */
    override fun loadUsersPreferredLocales(): List<Locale> {
        val list = ArrayList<Locale>()
        val devicePreferredLocales = localeResourcesProvider.getDevicePreferredLocales()
        val size = devicePreferredLocales.size()
        // Copies the device locales in order, skipping null entries
        for (i in 0 until size) {
            val locale = devicePreferredLocales.get(i)
            if (locale != null) {
                list.add(locale)
            }
        }
        return list
    }
}
