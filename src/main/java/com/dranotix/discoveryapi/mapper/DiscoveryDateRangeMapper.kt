/*
 * Converts public-sale responses into DiscoveryDateRange models, one at a time or over a list,
 * with the list method handing each element to the single-item mapper.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.PublicSalesResponse
import com.dranotix.discoveryapi.models.DiscoveryDateRange

class DiscoveryDateRangeMapper {

    /**
     * A null input still yields a DiscoveryDateRange, with every field left null.
     */
    fun mapFromPublicSalesData(publicSalesData: PublicSalesResponse?): DiscoveryDateRange {
        return DiscoveryDateRange(
            publicSalesData?.name,
            publicSalesData?.startDateTime,
            publicSalesData?.endDateTime,
            publicSalesData?.startTBD,
            publicSalesData?.url,
            publicSalesData?.description
        )
    }

    fun mapFromPublicSalesDataList(publicSalesDataList: List<PublicSalesResponse>?): List<DiscoveryDateRange>? {
        return publicSalesDataList?.map {
            mapFromPublicSalesData(it)
        }
    }
}
