package com.dranotix.discoveryapi.models

import tl.b_2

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
        @b_2("largeHighRes")
        val largeImage: String?,
        @b_2("smallHighRes")
        val smallImage: String?
    )
}
