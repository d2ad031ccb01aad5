/*
 * Turns a Prismic response into a PrismicImage whose two high-res header URLs carry w=1024 and
 * h=683 query parameters, or returns null when the expiry check reports the image expired.
 * mapFromPrismicResponse calls the private modifyImageUrl once per image. That method splits the
 * URL at "?", edits the "&"-separated parameter list and joins it back. No state is kept between
 * calls.
 */
package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.prepurchase.internal.extensions.hasImageExpired
import com.dranotix.prismic.model.PrismicImage
import com.dranotix.prismic.model.PrismicResponse

internal class PrismicMapper {

    /**
     * Example use
     * modifyImageUrl(imageUrl) // returns imageUrl without adding/modifying params
     * modifyImageUrl(imageUrl, 100,100) // returns imageUrl with w & h params added/modified
     * modifyImageUrl(imageUrl, removeParam = "w") // removes "w" param if exists
     *
     */
    private fun modifyImageUrl(
        originalUrl: String?,
        newWidth: Int? = null,
        newHeight: Int? = null,
        removeParam: String? = null
    ): String? {
        if (originalUrl == null) return null

        val queryParamsIndex = 1
        val urlPathIndex = 0
        // Without a "?", getOrNull(1) is null, so the parameter list starts empty and only the
        // added w and h follow.
        val urlPath = originalUrl.split(delimiters = arrayOf("?"))[urlPathIndex]
        val queryParams = originalUrl.split(delimiters = arrayOf("?")).getOrNull(queryParamsIndex)
            ?.split(delimiters = arrayOf("&"))
            .orEmpty()
            .toMutableList()

        newWidth?.let { nWidth ->
            val widthParam = "w=$nWidth"
            // Old values are removed before the new one is appended, so "a?w=10&x=1" becomes
            // "a?x=1&w=1024&h=683".
            queryParams.removeAll { param -> param.startsWith("w=") }
            queryParams.add(widthParam)
        }

        newHeight?.let { nHeight ->
            val heightParam = "h=$nHeight"
            queryParams.removeAll { param -> param.startsWith("h=") }
            queryParams.add(heightParam)
        }

        removeParam?.let { qParam ->
            queryParams.removeAll { params -> params.startsWith("$qParam=") }
        }

        // The "compress," text is stripped from the joined query, so "auto=compress,format"
        // becomes "auto=format".
        return "$urlPath?${queryParams.joinToString("&").replace(oldValue = "compress,", newValue = "")}"
    }

    fun mapFromPrismicResponse(body: PrismicResponse?): PrismicImage? {
        val maxWidth = 1024
        val maxHeight = 683
        // An expired image skips URL building entirely.
        if (body?.infoModule?.expiry.hasImageExpired()) {
            return null
        }
        val img1 = modifyImageUrl(
            originalUrl = body?.header?.image?.smallHighRes.orEmpty(),
            newWidth = maxWidth,
            newHeight = maxHeight
        )

        val img2 = modifyImageUrl(
            originalUrl = body?.header?.image?.largeHighRes.orEmpty(),
            newWidth = maxWidth,
            newHeight = maxHeight
        )

        return PrismicImage(
            smallHighResImage = img1,
            largeHighResImage = img2,
        )
    }
}
