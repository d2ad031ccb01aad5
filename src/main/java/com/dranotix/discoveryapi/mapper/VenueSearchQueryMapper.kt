/*
 * Converts venue search criteria into the query parameter map for a Discovery venue search
 * request. Absent or empty optional fields are left out, and LocaleMapper supplies a locale string
 * when none is given.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.utils.toDomainQueryString

class VenueSearchQueryMapper(private val localeMapper: LocaleMapper) {

    fun fromVenueSearchModel(searchVenue: DiscoveryVenueSearchCriteria): Map<String, String> {
        val queryParams = mutableMapOf<String, String>()
        searchVenue.venueIDList?.let { if (it.isNotEmpty()) queryParams["id"] = TextUtils.join(",", searchVenue.venueIDList) }
        searchVenue.keywordsFilter?.let { if (it.isNotEmpty()) queryParams["keyword"] = it }
        searchVenue.location?.let {
            // The two values are joined with a comma and a space, so latitude 51.5 and longitude
            // -0.12 give "51.5, -0.12".
            queryParams["latlong"] = "${it.geoPoint.latitude}" + ", " + "${it.geoPoint.longitude}"
            queryParams["radius"] = it.radius.toString()
            queryParams["unit"] = it.unit.toString()
        }
        searchVenue.source?.let { if (it.isNotEmpty()) queryParams["source"] = it }
        // Size is always sent and defaults to 20 when pageSize is null.
        queryParams["size"] = (searchVenue.pageSize?.toInt() ?: 20).toString()
        searchVenue.currentPage?.let { queryParams["page"] = "$it" }
        searchVenue.sortMethod?.let { if (it.isNotEmpty()) queryParams["sort"] = it }
        searchVenue.webDomain?.let { queryParams["domain"] = it.toDomainQueryString() }
        queryParams["locale"] = if (!searchVenue.locale.isNullOrEmpty()) {
            TextUtils.join(",", searchVenue.locale)
        } else {
            // With no explicit locales, the web domain is passed on even when null, and
            // LocaleMapper skips a null. The result is the device language, that domain's tags,
            // then "en-us" and "*".
            localeMapper.fromTMMarketDomain(listOf(searchVenue.webDomain))
        }
        searchVenue.countryCode?.let { if (it.isNotEmpty()) queryParams["countryCode"] = it }
        // This runs after the webDomain entry, so a non-empty domain string replaces that value.
        searchVenue.domain?.let { if (it.isNotEmpty()) queryParams["domain"] = it }
        searchVenue.extensions?.let { if (it.isNotEmpty()) queryParams["extensions"] = it }
        searchVenue.view?.let { if (it.isNotEmpty()) queryParams["view"] = it }

        return queryParams
    }
}
