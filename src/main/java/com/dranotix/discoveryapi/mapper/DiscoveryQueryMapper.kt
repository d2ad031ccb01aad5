package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.utils.toDomainQueryString

/**
 * Query map of a details lookup (event, venue): the market's domains and the fixed values the
 * caller put in its TMDiscoveryParams, under the Discovery API's parameter names.
 */
class DiscoveryQueryMapper {
    fun toQueryMap(parameter: GetDiscoveryDetailsParams): Map<String, String> {
        val params = parameter.discoveryParams
        return mapOf(
            "domain" to params.discoveryMarket.toDomainQueryString(),
            "source" to params.discoveryDomain,
            "extensions" to params.discoveryExtension,
            "visibility" to params.discoveryVisibility,
            "view" to params.discoveryView
        )
    }
}
