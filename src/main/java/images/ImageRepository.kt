package images

import android.content.Context

/**
 * The images the app ships, by name (the names the recipes give, such as a tab's iconName): the
 * drawable under that name. The image service (app.image.ConcreteImageService) falls back to it for
 * a name no asset of the project has.
 */
class ImageRepository {

    /** The drawable resource named [name] in the app's package, or 0 when there is none. */
    fun drawableId(context: Context, name: String?): Int =
        if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)
}
