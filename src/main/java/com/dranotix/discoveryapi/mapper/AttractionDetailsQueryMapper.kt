/*
 * Builds string query-parameter maps for attraction requests from criteria and parameter objects.
 * The two criteria builders each fill a fresh insertion-ordered map and add a key only when its
 * criterion is set, sending the web domain through getDomain. toAttractionDetailQueryMap instead
 * always returns the same three keys.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.discoveryapi.utils.toDomainQueryString

class AttractionDetailsQueryMapper {
    /**
     * The check is a substring match. Any domain string that already contains "dranotix.com"
     * is returned unchanged. Otherwise it is appended, so "x" becomes "x,ticketmaster.com".
     */
    private fun getDomain(webDomain: TMMarketDomain): String {
        val domains = webDomain.toDomainQueryString()
        return if (!domains.contains("dranotix.com")) {
            domains.plus(",ticketmaster.com")
        } else {
            domains
        }
    }

    /**
     * Map attraction details model to internal param format
     * Method should use for details call with attraction id
     */
    fun fromAttractionDetailsModel(criteria: DiscoveryAttractionDetailsCriteria): Map<String, String> {
        // Keys are left out when locale or webDomain is null, so criteria with neither set yield
        // an empty map.
        val params = LinkedHashMap<String, String>()

        if (criteria.webDomain != null) {
            params["domain"] = getDomain(criteria.webDomain)
        }

        if (criteria.locale != null) {
            params["locale"] = LocaleUtils.addMissingLocales(criteria.locale)
        }

        return params
    }

    /**
     * Map attraction search model to internal param format
     */
    fun fromAttractionSearchModel(searchAttraction: DiscoveryAttractionDetailsCriteria): Map<String, String> {
        val params = LinkedHashMap<String, String>()

        // Ids are joined with commas, e.g. a list of "a" and "b" becomes "a,b"; a null or empty
        // list adds no id key.
        if (!searchAttraction.attractionIDList.isNullOrEmpty()) {
            params["id"] = TextUtils.join(",", searchAttraction.attractionIDList)
        }

        // size is the only key always written here: null gives "20", and any other value,
        // including 0, is passed through as its string.
        if (searchAttraction.pageSize == null) {
            params["size"] = 20.toString() // default page size
        } else {
            params["size"] = searchAttraction.pageSize.toString()
        }

        // An empty sort string is treated like null and adds no sort key.
        if (!searchAttraction.sortMethod.isNullOrEmpty()) {
            params["sort"] = searchAttraction.sortMethod!!
        }

        if (!searchAttraction.classificationIdentifiers.isNullOrEmpty()) {
            params["classificationId"] =
                TextUtils.join(",", searchAttraction.classificationIdentifiers)
        }

        if (searchAttraction.webDomain != null) {
            params["domain"] = getDomain(searchAttraction.webDomain)
        }

        return params
    }

    /**
     * Always returns exactly three keys, with view fixed to "internal"; unlike the criteria
     * builders, the market's domain string is used as is, without getDomain.
     */
    fun toAttractionDetailQueryMap(parameter: GetDiscoveryDetailsParams): Map<String, String> {
        return mapOf(
            "extensions" to parameter.discoveryParams.discoveryDomain,
            "domain" to parameter.discoveryParams.discoveryMarket.toDomainQueryString(),
            "view" to "internal"
        )
    }
}
