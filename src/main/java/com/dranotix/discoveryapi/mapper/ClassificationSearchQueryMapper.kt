/*
 * Flattens classification search criteria into the string map sent as query parameters for a
 * classification search. Optional filters are added only when present and non-empty, and list
 * values are joined with commas. Size, includeSpellcheck and domain are always written.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria

class ClassificationSearchQueryMapper(
    private val localeMapper: LocaleMapper,
    private val domainMapper: DomainMapper
) {

    fun fromClassificationSearchModel(searchClassification: DiscoveryClassificationSearchCriteria): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            if (!searchClassification.classificationID.isNullOrEmpty()) {
                put("id", searchClassification.classificationID!!)
            }

            if (!searchClassification.keywordsFilter.isNullOrEmpty()) {
                put("keyword", searchClassification.keywordsFilter!!)
            }

            // A source list such as [a, b] becomes the single value "a,b"; an empty list adds no
            // key.
            searchClassification.source
                ?.takeIf { it.isNotEmpty() }
                ?.let { put("source", TextUtils.join(",", it)) }

            // Size defaults to 20. includeSpellcheck is "yes" only when the flag is exactly true,
            // so a null flag also gives "no".
            put("size", (searchClassification.pageSize ?: 20).toString())
            put(
                "includeSpellcheck",
                if (searchClassification.includeSpellCheckResults == true) "yes" else "no"
            )
            searchClassification.currentPage?.let {
                put("page", searchClassification.currentPage.toString())
            }
            if (!searchClassification.sortMethod.isNullOrEmpty()) {
                put("sort", searchClassification.sortMethod!!)
            }
            searchClassification.locale?.takeIf { it.isNotEmpty() }?.let {
                put("locale", TextUtils.join(",", it))
            }
            searchClassification.preferredCountry?.takeIf { it.isNotEmpty() }?.let {
                put(
                    "preferredCountry",
                    TextUtils.join(",", it)
                )
            }
            // This runs after the locale list was put, so whenever webDomain is set, the locale
            // derived from it replaces any joined locale value written above.
            searchClassification.webDomain?.let {
                put("locale", localeMapper.fromTMMarketDomain(it))
            }
            put("domain", domainMapper.fromTMMarketDomainList(searchClassification.webDomain))
        }
    }
}
