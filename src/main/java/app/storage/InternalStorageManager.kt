/*
 * Gives access to app-private storage folders and copies packaged assets into the cache folder.
 * The project folder getters resolve a name under the cache or files directory, falling back to a
 * mutable project tag when no name is passed. Calls made before and after setProjectTag can
 * therefore resolve to different folders.
 */
package app.storage

import com.allevan.app.KibaApplication
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import logging.Logger

class InternalStorageManager(private val application: KibaApplication, private val logger: Logger) :
    StorageManager {
    private var projectTag = "defaultProjectTag"
    override suspend fun getProjectCacheStorage(name: String?): File {
        // mkdir creates only the last path level and its result is ignored, so an existing folder
        // is simply reused.
        return File(application.cacheDir, name ?: projectTag).apply { mkdir() }
    }

    override suspend fun getProjectFilesStorage(name: String?): File {
        return File(getFilesDirectory(), name ?: projectTag).apply { mkdir() }
    }

    override fun setProjectTag(tag: String) {
        projectTag = tag
    }

    override suspend fun deleteFile(file: File) = runBlocking<Unit> {
        file.deleteRecursively()
    }

    override suspend fun getAssetAsFile(path: String): File {
        val file = File(application.cacheDir, path)
        file.parentFile?.mkdirs()
        try {
            // The whole asset is read into memory, then written out, replacing any earlier copy at
            // that cache path.
            application.assets.open(path).use { inputStream ->
                val bytes = inputStream.readBytes()
                FileOutputStream(file).use { fileOutputStream ->
                    fileOutputStream.write(bytes)
                }
            }
        } catch (e: Throwable) {
            // Failures are logged, any partial copy is removed and the error is passed on to the
            // caller.
            logger.logError("Couldn't open the asset: $e", e)
            file.delete()
            throw e
        }
        return file
    }

    override suspend fun getFilesDirectory(): File {
        return application.filesDir
    }
}
