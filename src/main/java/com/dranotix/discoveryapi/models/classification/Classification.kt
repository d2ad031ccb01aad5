/*
 * Gson model with optional family flag, links and segment; "_links" maps onto links.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

data class Classification(
    val family: Boolean? = null,
    @SerializedName("_links")
    val links: Links? = null,
    val segment: Segment? = null
)
