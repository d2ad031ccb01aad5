package com.dranotix.prismic.model

/**
 * The content service's answer for an attraction, read by Gson: only what PrismicMapper reads
 * (the hero image's URLs and the expiry of its info module). Written from its callers for this
 * build.
 */
data class PrismicResponse(
    val header: Header? = null,
    val infoModule: InfoModule? = null
) {
    data class Header(val image: Image? = null)

    data class Image(val smallHighRes: String? = null, val largeHighRes: String? = null)

    data class InfoModule(val expiry: String? = null)
}
