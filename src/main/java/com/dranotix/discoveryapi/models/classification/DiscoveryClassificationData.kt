/*
 * Same fields as Classification; it is the element type inside EmbeddedClassification's list.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

data class DiscoveryClassificationData(
    val family: Boolean? = null,
    @SerializedName("_links")
    val links: Links? = null,
    val segment: Segment? = null
)
