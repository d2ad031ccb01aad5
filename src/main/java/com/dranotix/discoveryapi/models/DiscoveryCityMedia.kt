package com.dranotix.discoveryapi.models

/**
 * Representation of important city media information
 * - Name of city
 * - Large image
 * - Small image
 * - Categories
 */
data class DiscoveryCityMedia(
    val name: String,
    val largeImage: String,
    val smallImage: String,
    val categories:List<DiscoveryCityMediaResponse.MajorCategory> = emptyList()
)
