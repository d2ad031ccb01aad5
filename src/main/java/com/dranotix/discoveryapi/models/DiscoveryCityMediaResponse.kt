package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

/**
 * Response which includes information about city media
 */
data class DiscoveryCityMediaResponse(
    val name: String?,
    val header: DiscoveryCityMediaHeader?,
    val filters: CityFilters?
) {

    data class CityFilters(
        val categories:List<MajorCategory> = emptyList()
    )

    /**
     * Top-level category that DiscoveryCityMedia.categories also holds; every field has a default,
     * so one can be built with no arguments.
     */
    data class MajorCategory(
        val id:String = "",
        val name:String = "",
        val minorCategories: List<MinorCategory> = emptyList()
    )

    /**
     * Sub-category listed under a MajorCategory.
     */
    data class MinorCategory(
        val id:String = "",
        val name:String = ""
    )

    /**
     * Representation of the header listing image data
     */
    data class DiscoveryCityMediaHeader(
        val image: DiscoveryCityMediaImage?
    )

    /**
     * Representation of the image urls returned
     */
    data class DiscoveryCityMediaImage(
        @SerializedName("largeHighRes")
        val largeImage: String?,
        @SerializedName("smallHighRes")
        val smallImage: String?
    )
}
