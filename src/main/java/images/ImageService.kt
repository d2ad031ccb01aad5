package images

import android.content.Context

/**
 * The app's images by name (the names the recipes give, such as a tab's iconName): the drawable
 * the app ships under that name. ImageServiceAssembly registers one for the whole app; the
 * composables reach it through the builder's local (app.lambdas.localImages).
 */
class ImageService {

    /** The drawable resource named [name] in the app's package, or 0 when there is none. */
    fun drawableId(context: Context, name: String?): Int =
        if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)
}
