/*
 * Genre model whose "_links" and "_embedded" JSON keys map to links and embeddedSubGenre, nesting
 * its subgenres.
 */
package com.dranotix.discoveryapi.models.classification

import com.google.gson.annotations.SerializedName

data class Genre(
    val id: String? = null,
    val name: String? = null,
    @SerializedName("_links")
    val links: Links? = null,
    val locale: String? = null,
    @SerializedName("_embedded")
    val embeddedSubGenre: EmbeddedSubGenre? = null
)
