/*
 * Copies price range data unchanged into DiscoveryPriceRange, either one range or a whole list.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.discoveryapi.models.DiscoveryPriceRange
import com.dranotix.voltron.datamodel.event.PriceRangeData

class DiscoveryPriceRangeMapper {

    fun mapFromPriceRangeData(priceRangeData: PriceRangeData) = DiscoveryPriceRange(
        type = priceRangeData.type(),
        min = priceRangeData.min(),
        max = priceRangeData.max(),
        currency = priceRangeData.currency()
    )

    /**
     * A null list returns null, while an empty list returns an empty list.
     */
    fun mapFromPriceRangeDataList(priceRangeDataList: List<PriceRangeData>?) =
        priceRangeDataList?.map {
            mapFromPriceRangeData(it)
        }
}
