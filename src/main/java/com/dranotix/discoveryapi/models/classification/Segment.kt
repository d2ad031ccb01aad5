/*
 * Gson model of one classification segment; "_links" and "_embedded" map onto link and
 * embeddedGenre.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent JSON keys leave nulls.
 */
data class Segment(
    val id: String? = null,
    val name: String? = null,
    val locale: String? = null,
    val primaryId: String? = null,
    @SerializedName("_links")
    val link: Link? = null,
    @SerializedName("_embedded")
    val embeddedGenre: EmbeddedGenre? = null,
)
