/*
 * Loads an asset's drawable on the IO dispatcher through two caches. The first is a memory cache
 * keyed by path, format and crop ratio. The second is a weak cache keyed by a hash of the file's
 * bytes. Both are checked before decoding, and a fresh decode fills both. Any failure gives null,
 * and it is logged unless the file was not found.
 */
package app.image

import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import com.allevan.leapmobile.core.asset.recipe.Asset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logError
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

internal suspend fun ConcreteImageService.getImageDrawableFromAsset(
    imageAsset: Asset, formatName: Asset.Format.Type, forceCropRatio: Float? = null,
): Drawable? = withContext(Dispatchers.IO) {
    // Including format and crop ratio in the key keeps separate entries for the same path at
    // different formats or crops.
    val cacheKey = cacheKey(imageAsset.path, formatName, forceCropRatio)
    val memCacheResult = memoryCache.get(cacheKey)
    if (memCacheResult != null) {
        cropDrawable(memCacheResult)
    } else try {
        // If no stream is returned, the result is null; `use` closes the stream once it has been
        // read.
        assetsManager.getAssetInputStream(imageAsset)?.use { stream ->
            val assetContents = stream.readBytes()

            // Takes the text after the last dot, e.g. "gif" for "a/b.gif", or the whole path if
            // there is no dot.
            val extension = imageAsset.path.substringAfterLast(".")
            val isGif = extension.endsWith("gif")
            val isAndroid10 = buildInfoProvider.sdkVersion() == 29

            // Animated GIFs skip both caches. On API 29 GIFs take the bitmap path. A non-animated
            // decode result is returned as a plain drawable.
            if (isGif && !isAndroid10) {
                val source = ImageDecoder.createSource(ByteBuffer.wrap(ByteArrayInputStream(assetContents).readBytes()))
                ImageDecoder.decodeDrawable(source)
            } else {
                // Identical contents share one decoded bitmap through a hash-keyed weak cache
                val assetHash = contentHash(assetContents)
                val weakCacheKey = cacheKey(assetHash, formatName, forceCropRatio)

                val weakCacheResult = weakCache[weakCacheKey]?.get()
                if (weakCacheResult != null) {
                    // Copying the weak hit under the path key lets later calls for this path skip
                    // reading the file.
                    memoryCache.put(cacheKey, weakCacheResult)
                    cropDrawable(weakCacheResult)
                } else {
                    val bitmap = decodeBitmap(assetContents, extension, imageAsset, formatName, forceCropRatio)
                    if (bitmap != null) {
                        memoryCache.put(cacheKey, bitmap)
                        // The weak reference lets the bitmap be collected once nothing else holds
                        // it.
                        weakCache[weakCacheKey] = WeakReference(bitmap)
                    }
                    bitmap?.let { cropDrawable(it) }
                }
            }
        }
    } catch (e: Throwable) {
        // Missing files give null without being logged.
        if (e !is FileNotFoundException) logger.logError("Image ${imageAsset.path} couldn't be loaded", e)
        null
    }
}
