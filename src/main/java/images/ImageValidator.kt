package images

import android.content.Context
import app.image.ConcreteImageService

/**
 * Says whether an image a recipe names can be shown: a drawable the app ships under that name
 * ([ConcreteImageService]) or a web address.
 */
class ImageValidator(private val context: Context, private val imageService: ConcreteImageService) {

    fun isValid(borderImage: String): Boolean =
        borderImage.startsWith("https://") || borderImage.startsWith("http://") ||
            imageService.drawableId(context, borderImage) != 0
}
