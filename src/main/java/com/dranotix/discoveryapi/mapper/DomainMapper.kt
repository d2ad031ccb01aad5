/*
 * Builds a comma-separated domain query value from market domains.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString

class DomainMapper {
    fun fromTMMarketDomainList(domainMarketList: List<TMMarketDomain>?) =
        mutableListOf<String>().apply {
            // Only a null list falls back to the single default domain; an empty list adds
            // nothing.
            domainMarketList?.forEach {
                add(it.toDomainQueryString())
            } ?: add("dranotix.com")
        }.joinToString(",")
}
