package app.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.res.ResourcesCompat
import app.util.Logger2
import assets.AssetsException
import assets.AssetsManager
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.core.asset.recipe.Asset
import com.allevan.nbaallstar.R
import images.ImageRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import localization.Localizer
import logging.logError
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's images by the names the recipes give: an asset of the project (downloaded into the
 * project's assets folder, or bundled) when the assets recipe lists the name, else the drawable the
 * app ships under that name ([ImageRepository]). Loading is [getImageDrawable]; decoded images are
 * kept in a memory cache by path and in a weak cache by content.
 */
class ConcreteImageService(
    val assetsManager: AssetsManager,
    private val context: Context,
    private val imageRepository: ImageRepository,
    val logger: Logger2,
    @Suppress("unused") private val localizer: Localizer,
    val buildInfoProvider: BuildInfoProvider,
    private val dispatcher: CoroutineDispatcher,
) {
    val resources: Resources get() = context.resources

    // In kilobytes (BitmapCache): an eighth of the memory the app may use.
    internal val memoryCache = BitmapCache((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt())
    internal val weakCache: MutableMap<String, WeakReference<Drawable>> = ConcurrentHashMap()

    /** The drawable resource the app ships under [name], or 0 when there is none. */
    fun drawableId(context: Context, name: String?): Int = imageRepository.drawableId(context, name)

    internal fun shippedDrawable(name: String?): Drawable? =
        drawableId(context, name).takeIf { it != 0 }?.let { ResourcesCompat.getDrawable(resources, it, context.theme) }

    /** The asset the assets recipe lists under [name]; null without a name, a recipe or such an asset. */
    fun findAsset(name: String?): Asset? = try {
        name?.let { assetsManager.findAsset(it) }
    } catch (e: NoSuchElementException) {
        null
    } catch (e: AssetsException) {
        null
    }

    /** Downloads [asset] on the service's dispatcher: true once it is in the project's assets folder. */
    suspend fun isLoadable(asset: Asset): Boolean = withContext(dispatcher) {
        try {
            assetsManager.downloadAsset(asset)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An unreachable server or a refused download is expected offline.
            if (e !is IOException) logger.logError("Asset ${asset.name} couldn't be downloaded", e)
            false
        }
    }

    /** Shown for a name nothing has: the app's placeholder drawable, or a plain undetermined colour. */
    fun getPlaceholderDrawable(): Drawable =
        shippedDrawable(PLACEHOLDER) ?: ColorDrawable(resources.getColor(R.color.undetermined_state, context.theme))

    /** The app's placeholder drawable sized to [aspectRatio] (height 1000); null when it ships none. */
    fun getAspectPlaceholderDrawable(aspectRatio: Float): Drawable? = shippedDrawable(PLACEHOLDER)?.let {
        LayerDrawable(arrayOf(it)).apply { setLayerSize(0, (aspectRatio * 1000).toInt(), 1000) }
    }

    internal fun cacheKey(path: String, formatName: Asset.Format.Type, forceCropRatio: Float?): String =
        "$path|${formatName.key}|$forceCropRatio"

    internal fun contentHash(contents: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(contents).joinToString("") { "%02x".format(it) }

    /** A drawable of its own over the cached one's bitmap, so callers' bounds and alpha don't mix. */
    internal fun cropDrawable(drawable: Drawable): Drawable =
        drawable.constantState?.newDrawable(resources) ?: drawable

    /**
     * The bitmap in [contents], cut at its centre to [forceCropRatio] (width / height) when given;
     * null when it does not decode. The format only keys the caches: the contents are the asset's.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun decodeBitmap(
        contents: ByteArray, extension: String, asset: Asset, formatName: Asset.Format.Type, forceCropRatio: Float?,
    ): Drawable? {
        val bitmap = BitmapFactory.decodeByteArray(contents, 0, contents.size) ?: return null
        val cropped = if (forceCropRatio == null || forceCropRatio <= 0f) bitmap else {
            val width = minOf(bitmap.width, (bitmap.height * forceCropRatio).toInt()).coerceAtLeast(1)
            val height = minOf(bitmap.height, (bitmap.width / forceCropRatio).toInt()).coerceAtLeast(1)
            Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        }
        return BitmapDrawable(resources, cropped)
    }

    private companion object {
        /** The name of the drawable the app may ship as its image placeholder. */
        const val PLACEHOLDER = "image_placeholder"
    }
}
