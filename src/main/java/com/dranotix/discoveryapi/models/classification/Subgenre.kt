/*
 * Gson model of a subgenre, with "_links" read into links.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

/**
 * Nullable defaults let partial JSON parse.
 */
data class Subgenre(
    val id: String? = null,
    val name: String? = null,
    val locale: String? = null,
    @SerializedName("_links")
    val links: Links? = null
)
