/*
 * Converts price-range responses into DiscoveryPriceRange models field by field; only the list
 * method is public, and it returns null for a null list rather than an empty one.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.PriceRangeResponse
import com.dranotix.discoveryapi.models.DiscoveryPriceRange

class DiscoveryPriceRangeMapper {
    private fun mapFromPriceRangeData(priceRangeData: PriceRangeResponse): DiscoveryPriceRange {
        return DiscoveryPriceRange(
            priceRangeData.type,
            priceRangeData.min,
            priceRangeData.max,
            priceRangeData.currency
        )
    }

    fun mapFromPriceRangeDataList(
        priceRangeDataList: List<PriceRangeResponse>?
    ): List<DiscoveryPriceRange>? {
        return priceRangeDataList?.map {
            mapFromPriceRangeData(it)
        }
    }
}
