/*
 * Converts classification data from the API into Classification models by copying family, links
 * and segment.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationData

class ClassificationMapper {
    fun mapClassificationListResponse(
        classificationDataList: List<DiscoveryClassificationData>?
    ) = classificationDataList?.map {
        toClassification(it)
    }

    /**
     * Accepts null input, which yields a Classification whose three fields are all null.
     */
    fun toClassification(classificationData: DiscoveryClassificationData?) = Classification(
        classificationData?.family,
        classificationData?.links,
        classificationData?.segment
    )
}
