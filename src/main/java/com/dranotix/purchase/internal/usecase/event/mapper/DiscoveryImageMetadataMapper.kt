/*
 * Copies image data field by field into DiscoveryImageMetadata, either one image or a whole list.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.voltron.datamodel.common.DiscoveryImageData

class DiscoveryImageMetadataMapper  {

    fun mapFromDiscoveryImageData(image: DiscoveryImageData) = DiscoveryImageMetadata(
        url = image.url(),
        width = image.width(),
        height = image.height(),
        ratio = image.ratio(),
        fallback = image.fallback(),
        domainList = image.domainList()
    )

    /**
     * A null input returns null. Otherwise the result has the same length and order as the input.
     */
    fun mapFromDiscoveryImageDataList(imageList: List<DiscoveryImageData>?) =
        imageList?.map {
            mapFromDiscoveryImageData(it)
        }
}
