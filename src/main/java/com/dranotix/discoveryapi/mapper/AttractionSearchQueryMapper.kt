/*
 * Turns attraction search criteria into an insertion-ordered map of query parameters. Optional
 * criteria add a key only when set, while size and domain are always written, so even empty
 * criteria produce a map with those two keys.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.utils.toDomainQueryString

class AttractionSearchQueryMapper {

    /**
     * Map attraction search model to internal param format
     */
    fun fromAttractionSearchModel(searchAttraction: DiscoveryAttractionSearchCriteria): Map<String, String> {
        val params = LinkedHashMap<String, String>()

        // Attraction ids and plain ids go to separate keys, attractionId and id, each joined with
        // commas.
        if (!searchAttraction.attractionIDList.isNullOrEmpty()) {
            params["attractionId"] = TextUtils.join(",", searchAttraction.attractionIDList)
        }

        if (!searchAttraction.id.isNullOrEmpty()) {
            params["id"] = TextUtils.join(",", searchAttraction.id)
        }

        if (!searchAttraction.keywordsFilter.isNullOrEmpty()) {
            params["keyword"] = searchAttraction.keywordsFilter
        }

        if (!searchAttraction.source.isNullOrEmpty()) {
            params["source"] = searchAttraction.source
        }

        // A missing page size falls back to "20"; page below has no default and is omitted when
        // null.
        if (searchAttraction.pageSize == null) {
            params["size"] = 20.toString() // default page size
        } else {
            params["size"] = searchAttraction.pageSize.toString()
        }

        if (searchAttraction.currentPage != null) {
            params["page"] = (searchAttraction.currentPage).toString()
        }

        if (!searchAttraction.sortMethod.isNullOrEmpty()) {
            params["sort"] = searchAttraction.sortMethod!!
        }

        if (!searchAttraction.classificationIdentifiers.isNullOrEmpty()) {
            params["classificationId"] =
                TextUtils.join(",", searchAttraction.classificationIdentifiers)
        }

        if (!searchAttraction.classificationName.isNullOrEmpty()) {
            params["classificationName"] =
                TextUtils.join(",", searchAttraction.classificationName)
        }

        if (!searchAttraction.upcomingEventsBy.isNullOrEmpty()) {
            params["upcomingEventsBy"] =
                searchAttraction.upcomingEventsBy!!
        }

        // With no webDomain the US market's domain string is used, and ",*" is always appended,
        // e.g. a domain string "d" becomes "d,*".
        params["domain"] =
            (searchAttraction.webDomain?.toDomainQueryString() ?: TMMarketDomain.US.toDomainQueryString()) + ",*"

        // extensions and view are copied as given, with no emptiness check, so an empty string
        // still adds the key.
        searchAttraction.extensions?.let {
            params["extensions"] = it
        }

        searchAttraction.view?.let {
            params["view"] = it
        }

        return params
    }
}
