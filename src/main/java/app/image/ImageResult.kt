package app.image

import android.graphics.drawable.Drawable

/** One step of loading an image by name; [drawable] is what to show now (null: nothing). */
sealed class ImageResult {
    abstract val drawable: Drawable?

    /** No asset has the name: a plain placeholder, or null when unknown names are hidden. */
    data class Placeholder(override val drawable: Drawable?) : ImageResult()

    /** The asset is being downloaded: a shimmer of the asset's ratio, or null when hidden. */
    data class Shimmer(override val drawable: Drawable?) : ImageResult()

    /** The image itself. */
    data class Image(override val drawable: Drawable) : ImageResult()

    /** The asset could not be loaded: a placeholder of its ratio, or null when hidden. */
    data class Ready(override val drawable: Drawable?) : ImageResult()
}
