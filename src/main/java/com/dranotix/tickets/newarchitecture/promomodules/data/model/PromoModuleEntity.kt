package com.dranotix.tickets.newarchitecture.promomodules.data.model

import com.dranotix.tickets.newarchitecture.promomodules.network.deserializer.PromoModuleEntityDeserializer
import com.google.gson.annotations.JsonAdapter

/**
 * One promo module as the promo feed sends it (built by PromoModuleEntityDeserializer). Each
 * localized entry carries the language suffix of its key ("imageURL-fr" gives "fr"); the bare key
 * gives a null language. Every Gson reads it so, the CMS promo source's (the SDK's plain converter) too.
 */
@JsonAdapter(PromoModuleEntityDeserializer::class)
data class PromoModuleEntity(
    val promoName: String?,
    val eventID: String?,
    val venueID: String?,
    val attractionID: String?,
    val imageURLs: List<ImageUrl>?,
    val buttonTitles: List<ButtonTitle>?,
    val promoURLs: List<PromoUrl>?,
    val openInExternalBrowser: Boolean = false
) {
    data class ImageUrl(val language: String?, val url: String)

    data class ButtonTitle(val language: String?, val title: String?)

    data class PromoUrl(val language: String?, val url: String)
}
