/*
 * Selects and converts image responses into DiscoveryImageMetadata: the list method narrows by
 * ratio, orders by area and drops fallback images, then maps each remaining image with the private
 * single-image converter.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.area

class DiscoveryImageMetadataMapper {

    private val ratio = "3_2"

    private fun mapFromDiscoveryImageData(image: DiscoveryImageResponse): DiscoveryImageMetadata {
        return DiscoveryImageMetadata(
            image.url,
            image.width,
            image.height,
            image.ratio,
            image.fallback,
            image.domainList
        )
    }

    fun mapFromDiscoveryImageDataList(imageList: List<DiscoveryImageResponse>?): List<DiscoveryImageMetadata>? {

        // A lone image skips the ratio filter but is still removed if it is a fallback, so a
        // one-element list can come back empty; a null list stays null.
        return imageList
            ?.let {
                // Only narrow down to the preferred ratio when there is more than one image
                if (it.size > 1) it.filter { image -> image.ratio == ratio } else it
            }
            ?.sortedByDescending { it.area() }
            ?.filter { !it.fallback }
            ?.map {
                mapFromDiscoveryImageData(it)
            }
    }
}
