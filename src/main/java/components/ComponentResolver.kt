/*
 * Copies the asset at a path into the cache's components folder on the first request and returns
 * that file; later requests reuse the copy.
 */
package components

import android.content.Context
import app.resolution.Resolver
import app.resolution.resolve
import java.io.File

/** Finds a component's file: in the app's assets, copied out to a file the component can read. */
interface ComponentResolver {
    suspend fun resolve(path: String): File

    class SimpleComponentResolver(private val context: Context) : ComponentResolver {
        override suspend fun resolve(path: String): File {
            val file = File(context.cacheDir, "components/$path")
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                // The asset is written to a .tmp file and then renamed, so a half-written copy
                // never sits at the final path where exists() would accept it.
                val tmp = File(file.path + ".tmp")
                context.assets.open(path).use { input -> tmp.outputStream().use { input.copyTo(it) } }
                tmp.renameTo(file)
            }
            return file
        }

        companion object {
            fun createAssetComponentResolver(resolver: Resolver): ComponentResolver = SimpleComponentResolver(resolver.resolve())
        }
    }
}
