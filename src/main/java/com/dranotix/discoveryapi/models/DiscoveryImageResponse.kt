package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

/**
 * One image of a discovery entity as the discovery API sends it (an entry of "images"). Written
 * for this build from its reader, DiscoveryImageMetadataMapper.
 */
data class DiscoveryImageResponse(
    val url: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val ratio: String? = null,
    val fallback: Boolean = false,
    @SerializedName("domains")
    val domainList: List<String>? = null
)

/** Pixel count, used to put the largest image first. */
fun DiscoveryImageResponse.area(): Int = width * height
