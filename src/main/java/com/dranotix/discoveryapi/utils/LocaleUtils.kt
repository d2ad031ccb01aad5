/*
 * Builds language-country locale strings from the device locale and a market. getCurrentLanguage
 * picks one tag for the market, favouring English variants, then an exact device-tag match, then
 * any device language in the market's supported list. addMissingLocales extends a comma-separated
 * list so that it contains en and *.
 */
package com.dranotix.discoveryapi.utils

import android.content.res.Resources
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.LocaleMapper
import timber.log.Timber
import java.util.Locale

object LocaleUtils {
    fun getLocale(tmMarketDomain: TMMarketDomain): String {
        val lang = Locale.getDefault().language
        // UK maps to gb rather than its enum name, so a French device in the UK market gives
        // "fr-gb".
        val cc = when (tmMarketDomain) {
            TMMarketDomain.UK -> "gb"
            else -> tmMarketDomain.name.lowercase()
        }
        return "$lang-$cc"
    }

    fun getCurrentLanguage(tmMarketDomain: TMMarketDomain): String {
        var deviceLanguage: String = Locale.getDefault().language
        Timber.d("getCurrentLanguage deviceLanguage = $deviceLanguage")
        val deviceLanguageTag = Locale.getDefault().toLanguageTag().lowercase()
        Timber.d("getCurrentLanguage deviceLanguageTag = $deviceLanguageTag")
        val deviceLanguages =
            Resources.getSystem().configuration.locales.toLanguageTags().split(",")
                .map { it.lowercase() }
        Timber.d("getCurrentLanguage deviceLanguages = $deviceLanguages")
        val tmSupportedLanguages = LocaleMapper().supportedLanguageListTMMarketDomain(tmMarketDomain)
        Timber.d("getCurrentLanguage tmSupportedLanguages = $tmSupportedLanguages")
        // The order of these branches matters: English devices never reach the supported-list
        // checks. In MX they get "en-mx", and in other markets they get that market's English tag.
        val locale = if (tmMarketDomain == TMMarketDomain.MX && deviceLanguage == "en") {
            "$deviceLanguage-mx"
        } else if (deviceLanguage == "en") {
            getEngLanguage(tmMarketDomain)
        } else if (tmSupportedLanguages.contains(deviceLanguageTag)) {
            deviceLanguageTag
        } else if (tmMarketDomain == TMMarketDomain.NO && deviceLanguageTag.contains("-no")) {
            "no-no"
        } else {
            // The market's list is walked in its own order, so the market's preference wins over
            // the device's order. With no match, the result falls back to the English tag.
            tmSupportedLanguages.firstOrNull { it in deviceLanguages }
                ?: getEngLanguage(tmMarketDomain)
        }
        Timber.d("getCurrentLanguage locale = $locale")
        return locale
    }

    internal fun addMissingLocales(locale: String): String {
        // "de" becomes "de,en,*". A list that already has * only gets en appended if it is
        // missing, so "de,*" gives "de,*,en".
        return if (!locale.contains("*")) {
            "${ensureEnLocale(locale)},*"
        } else {
            ensureEnLocale(locale)
        }
    }

    private fun ensureEnLocale(locale: String): String {
        val locales = locale.split(",")
        val containsEn = locales.any { it.trim().equals("en", ignoreCase = true) }
        return if (containsEn) locale else "$locale,en"
    }

    private fun getEngLanguage(tmMarketDomain: TMMarketDomain): String {
        return when (tmMarketDomain) {
            TMMarketDomain.UK -> "en-gb"
            TMMarketDomain.US -> "en-us"
            TMMarketDomain.CA -> "en-ca"
            TMMarketDomain.IE -> "en-ie"
            TMMarketDomain.AU -> "en-au"
            TMMarketDomain.NZ -> "en-nz"
            else -> "en-us"
        }
    }
}
