/*
 * Joins IDs into one comma-separated query value, so [a, b] becomes "a,b".
 */
package com.dranotix.discoveryapi.mapper

class DiscoveryIDConversionQueryMapper() {

    fun fromIDList(idConversionList: List<String>): String {
        return idConversionList.joinToString(",")
    }
}
