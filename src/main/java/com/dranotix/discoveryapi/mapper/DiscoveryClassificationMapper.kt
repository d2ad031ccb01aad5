/*
 * Maps a list of classification responses into DiscoveryClassification models, delegating each
 * segment, genre and type level to DiscoveryClassificationItemMapper. A null list yields null;
 * otherwise each element maps one-to-one in order.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassification
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse

class DiscoveryClassificationMapper constructor(
    private val discoveryClassificationItemMapper: DiscoveryClassificationItemMapper
) {

    fun mapFromDiscoveryClassificationDataList(
        discoveryClassificationDataList: List<DiscoveryClassificationResponse>?
    ) = discoveryClassificationDataList?.map {
        mapFromDiscoveryClassificationData(it)
    }

    /**
     * Genre and sub-genre both go through the genre mapping, and type and sub-type both go through
     * the type mapping. The primary flag is copied unchanged.
     */
    private fun mapFromDiscoveryClassificationData(
        discoveryClassificationData: DiscoveryClassificationResponse
    ) = DiscoveryClassification(
        discoveryClassificationItemMapper.mapFromSegmentData(discoveryClassificationData.segment),
        discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.genre),
        discoveryClassificationItemMapper.mapFromGenreData(discoveryClassificationData.subGenre),
        discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.type),
        discoveryClassificationItemMapper.mapFromTypeData(discoveryClassificationData.subType),
        discoveryClassificationData.primary
    )
}
