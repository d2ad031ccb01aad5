/*
 * Builds the query parameters for a classification details request, deriving locale and domain
 * from the criteria's web domain.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria

class ClassificationDetailsQueryMapper constructor(
    private val localeMapper: LocaleMapper,
    private val domainMapper: DomainMapper
) {

    fun fromClassificationDetailsModel(searchClassification: DiscoveryClassificationDetailsCriteria): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            searchClassification.webDomain?.let {
                put("locale", localeMapper.fromTMMarketDomain(it))
            }
            // Domain is always written, even when webDomain is null, while locale is only written
            // when a web domain exists.
            put("domain", domainMapper.fromTMMarketDomainList(searchClassification.webDomain))
        }
    }
}
