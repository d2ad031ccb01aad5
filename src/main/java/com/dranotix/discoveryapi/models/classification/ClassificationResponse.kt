/*
 * Paged response model: Gson maps the "_embedded" and "_links" JSON keys onto these properties,
 * and page carries pagination data.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryPaginationResponse

data class ClassificationResponse(
    @SerializedName("_embedded")
    val embeddedClassification: EmbeddedClassification? = null,
    @SerializedName("_links")
    val links: Links? = null,
    val page: DiscoveryPaginationResponse? = null
)
