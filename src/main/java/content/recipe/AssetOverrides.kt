/*
 * Mirrors a bundled asset tree into the app cache under custom-overrides so overrides can be read
 * as plain files. getOverridesDirectory copies the implementer's assetPath there and returns the
 * matching cache directory, while hasOverrides only checks whether that asset path lists any
 * entries. copyAssetsToCache recurses through asset listings, creating directories and streaming
 * leaf files.
 */
package content.recipe

import android.content.Context
import java.io.File

interface AssetOverrides {
    val assetPath: String

    fun getOverridesDirectory(context: Context): File {
        copyAssetsToCache(context, assetPath)

        return File(context.cacheDir, "custom-overrides/$assetPath")
    }

    fun hasOverrides(context: Context): Boolean =
        context.assets.list(assetPath)?.isNotEmpty() ?: false

    companion object {

        // Returns true when the path has no children, i.e. it is a single asset file the caller should copy.
        @JvmStatic
        fun copyAssetsToCache(context: Context, path: String): Boolean {
            val assets = context.assets
            val assetsList = assets.list(path)
            if (assetsList.isNullOrEmpty()) {
                return true
            } else {
                // The trailing slash lets child names be appended directly, so "fonts" and "a.ttf"
                // become "fonts/a.ttf".
                val newPath = if (path.endsWith("/")) path else "$path/"

                File(context.cacheDir, "custom-overrides/$newPath").mkdirs()

                assetsList.forEach {
                    if (copyAssetsToCache(context, "$newPath$it")) {
                        // The cache copy is opened for writing, so a file that is already there is
                        // replaced.
                        File(context.cacheDir, "custom-overrides/$newPath$it").outputStream().use { fos ->
                            assets.open("$newPath$it").use {
                                it.copyTo(fos)
                            }
                        }
                    }
                }
            }
            return false
        }
    }
}
