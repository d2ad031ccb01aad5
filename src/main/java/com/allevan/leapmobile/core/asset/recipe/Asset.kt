package com.allevan.leapmobile.core.asset.recipe

import kotlinx.serialization.Serializable

/**
 * One asset of the project (an image, a font, ...) as the assets recipe lists it: [name] names the
 * asset and the file it is kept under (bundled with the app under assets/content, or downloaded
 * from [url] into the project's assets folder), [path] is its file path (its extension tells the
 * image kind), [aspectRatio] is width / height, shown by placeholders while it loads. A higher
 * [priority] is downloaded first; an [excluded] asset is never downloaded ahead of use. [formats]
 * holds the asset's other renderings, keyed by the format's name ([Format.Type.key]).
 */
@Serializable
data class Asset(
    val name: String,
    val path: String = name,
    val url: String = "",
    val priority: Int? = null,
    val excluded: Boolean? = null,
    val aspectRatio: Float = 1f,
    val formats: Map<String, Format> = emptyMap(),
) {

    /** Another rendering of the asset: the file at [path]. */
    @Serializable
    data class Format(val path: String) {

        /** The renderings a screen may ask for; [key] names it in [Asset.formats]. */
        enum class Type(val key: String) {
            ORIGINAL("original"),
            THUMBNAIL("thumbnail"),
        }
    }
}
