/*
 * Builds a comma-separated locale preference string for a set of market domains: the device's
 * language first, then each domain's supported language tags in order, then "en-us" and the
 * wildcard "*". fromTMMarketDomain walks the domain list and asks
 * supportedLanguageListTMMarketDomain for each domain's tags, which come from the fixed lists held
 * as fields. A LinkedHashSet drops repeats and keeps first-seen order.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import java.util.Locale

class LocaleMapper {

    /**
     * Fixed tag lists per market; several domains share one list, and the same tag can appear in
     * more than one list.
     */
    private val auNzLanguageList: List<String> = listOf("en-au", "en-nz")
    private val caLanguageList: List<String> = listOf("en-ca", "fr-ca")
    private val mxLanguageList: List<String> = listOf("en-gb", "es-mx")
    private val naLanguageList: List<String> = listOf("en-us")
    private val ukIeLanguageList: List<String> = listOf("en-gb", "en-ie")
    private val beLanguageList: List<String> = listOf("nl-be", "fr-be")
    private val dkLanguageList: List<String> = listOf("da-dk")
    private val nlLanguageList: List<String> = listOf("nl-nl")
    private val fiLanguageList: List<String> = listOf("fi-fi")
    private val noLanguageList: List<String> = listOf("no-no")
    private val seLanguageList: List<String> = listOf("sv-se")
    private val atLanguageList: List<String> = listOf("de-at")
    private val deLanguageList: List<String> = listOf("de-de")
    private val czLanguageList: List<String> = listOf("cs-cz")
    private val plLanguageList: List<String> = listOf("pl-pl")
    private val chLanguageList: List<String> = listOf("de-ch", "fr-ch", "it-it")
    private val esLanguageList: List<String> = listOf("es-es", "ca-es")

    fun fromTMMarketDomain(domainList: List<TMMarketDomain?>): String {
        // The linked set keeps insertion order, so the device language always leads and a repeated
        // tag is not added twice. Example: device "en" with domains [CA, null] gives
        // "en,en-ca,fr-ca,en-us,*", and an empty list gives "en,en-us,*".
        val languages: MutableSet<String> = linkedSetOf()
        // Locale.language is the bare language code without a region, such as "en", so it does not
        // match the region-qualified tags added below.
        val deviceLang: String = Locale.getDefault().language
        languages.add(deviceLang)
        // add supported languages to the set, skipping null domains
        val supportedLangList: MutableList<String> = mutableListOf()
        domainList.forEach { item ->
            if (item != null) {
                supportedLangList.addAll(supportedLanguageListTMMarketDomain(item))
            }
        }
        languages.addAll(supportedLangList)

        // These are added after the domain tags, so a domain whose list already holds "en-us"
        // keeps it at its earlier position instead of repeating it, and "*" always comes last.
        languages.add("en-us")
        languages.add("*")
        return languages.joinToString(",")
    }

    fun supportedLanguageListTMMarketDomain(tmMarketDomain: TMMarketDomain): List<String> {
        // AE, ZA and every domain not named here fall back to the single "en-us" list.
        return when (tmMarketDomain) {
            TMMarketDomain.AU, TMMarketDomain.NZ -> {
                auNzLanguageList
            }
            TMMarketDomain.UK, TMMarketDomain.IE -> {
                ukIeLanguageList
            }
            TMMarketDomain.CA -> {
                caLanguageList
            }
            TMMarketDomain.MX -> {
                mxLanguageList
            }
            TMMarketDomain.BE -> {
                beLanguageList
            }
            TMMarketDomain.CZ -> {
                czLanguageList
            }
            TMMarketDomain.DK -> {
                dkLanguageList
            }
            TMMarketDomain.DE -> {
                deLanguageList
            }
            TMMarketDomain.ES -> {
                esLanguageList
            }
            TMMarketDomain.NL -> {
                nlLanguageList
            }
            TMMarketDomain.NO -> {
                noLanguageList
            }
            TMMarketDomain.AT -> {
                atLanguageList
            }
            TMMarketDomain.PL -> {
                plLanguageList
            }
            TMMarketDomain.FI -> {
                fiLanguageList
            }
            TMMarketDomain.SE -> {
                seLanguageList
            }
            TMMarketDomain.CH -> {
                chLanguageList
            }
            TMMarketDomain.AE -> {
                naLanguageList
            }
            TMMarketDomain.ZA -> {
                naLanguageList
            }
            else -> {
                naLanguageList
            }
        }
    }
}
