package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassification.DiscoveryClassificationItem
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse.DiscoveryClassificationItemResponse

/**
 * Maps the segment, genre and type entries of a classification. An absent entry, or one with
 * neither id nor name, maps to null. Written for this build from its caller,
 * DiscoveryClassificationMapper.
 */
class DiscoveryClassificationItemMapper {

    private fun mapItem(item: DiscoveryClassificationItemResponse?): DiscoveryClassificationItem? =
        item?.takeIf { it.id != null || it.name != null }
            ?.let { DiscoveryClassificationItem(it.id, it.name) }

    fun mapFromSegmentData(segment: DiscoveryClassificationItemResponse?) = mapItem(segment)

    fun mapFromGenreData(genre: DiscoveryClassificationItemResponse?) = mapItem(genre)

    fun mapFromTypeData(type: DiscoveryClassificationItemResponse?) = mapItem(type)
}
