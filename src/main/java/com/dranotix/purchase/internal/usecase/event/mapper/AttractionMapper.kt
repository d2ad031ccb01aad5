/*
 * Converts attraction detail data into DiscoveryAttraction entities. Scalar fields are copied
 * directly, and images and classifications are handed to the two injected mappers. The list method
 * runs the single-item mapping on each element and keeps their order.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryAttraction
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData

class AttractionMapper(
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper
) {

    /**
     * A null id becomes an empty string, and the other scalar fields pass through unchanged. The
     * image and classification lists come back null when their source lists are null.
     */
    fun mapFromDiscoveryAttractionDetailsData(discoveryAttractionDetailsData: DiscoveryAttractionDetailsData) = DiscoveryAttraction(
        id = discoveryAttractionDetailsData.id() ?: "",
        legacyId = discoveryAttractionDetailsData.legacyId(),
        name = discoveryAttractionDetailsData.name(),
        active = discoveryAttractionDetailsData.active(),
        isDiscoverable = discoveryAttractionDetailsData.isDiscoverable(),
        test = discoveryAttractionDetailsData.test(),
        type = discoveryAttractionDetailsData.type(),
        locale = discoveryAttractionDetailsData.locale(),
        imageMetadataList = discoveryImageMetadataMapper
            .mapFromDiscoveryImageDataList(discoveryAttractionDetailsData.images()),
        classificationMetadataList = discoveryClassificationMapper
            .mapFromDiscoveryClassificationDataList(discoveryAttractionDetailsData.classification())
    )

    /**
     * A null input returns null, not an empty list. An empty input returns an empty list.
     */
    fun mapFromDiscoveryAttractionDetailsDataList(discoveryAttractionDetailsDataList: List<DiscoveryAttractionDetailsData>?) =
        discoveryAttractionDetailsDataList?.map {
            mapFromDiscoveryAttractionDetailsData(it)
        }
}
