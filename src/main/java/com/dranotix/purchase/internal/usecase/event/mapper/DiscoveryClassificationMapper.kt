/*
 * Builds DiscoveryClassification entities by sending each classification level to
 * DiscoveryClassificationItemMapper. Genre and sub-genre share one item method, and type and
 * subtype share another, so changing either method changes both of its fields.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryClassification
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData

class DiscoveryClassificationMapper(
    private val discoveryClassificationItemMapper: DiscoveryClassificationItemMapper
) {

    /**
     * Only primary is copied as is. Every other field depends on how the item mapper handles its
     * level, including a missing one.
     */
    fun mapFromDiscoveryClassificationData(discoveryClassificationData: DiscoveryClassificationData) = DiscoveryClassification(
        segment = discoveryClassificationItemMapper.mapFromSegmentData(discoveryClassificationData.segment()),
        genre = discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.genre()),
        subGenre = discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.subGenre()),
        type = discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.type()),
        subtype = discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.subtype()),
        primary = discoveryClassificationData.primary()
    )

    /**
     * A null list returns null, while an empty list returns an empty list.
     */
    fun mapFromDiscoveryClassificationDataList(discoveryClassificationDataList: List<DiscoveryClassificationData>?) =
        discoveryClassificationDataList?.map {
            mapFromDiscoveryClassificationData(it)
        }
}
