package com.dranotix.prismic.model

/**
 * The hero image PrismicMapper makes of a PrismicResponse (both URLs sized for the screen).
 * Written from its callers for this build.
 */
data class PrismicImage(
    val smallHighResImage: String?,
    val largeHighResImage: String?
)
