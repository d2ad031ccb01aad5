/*
 * Implements FileHelper on the app's private files directory, keeping every stored file flat in a
 * presence_sdk_cache subfolder. Both stream getters create that folder first, so callers need no
 * setup. The input getter returns null for a missing file, which the storage classes treat as
 * having no data. copyDirectory walks a tree through copyFileOrDirectory and copyFile and skips
 * entries named like the cache folder.
 */
package com.dranotix.tickets.datastore.file

import android.content.Context
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

class FileHelperImpl(private val context: Context) : FileHelper {

    @Throws(FileNotFoundException::class)
    private fun copyFile(sourceFile: File, destinationFile: File) {
        // The nested use blocks close both streams even when a read or write throws.
        FileInputStream(sourceFile).use { inputStream ->
            FileOutputStream(destinationFile).use { outputStream ->
                val buf = ByteArray(1024)
                var len: Int
                // read returns -1 at end of stream, which ends the loop, and each pass writes only
                // len bytes, so a final 300-byte chunk is copied exactly.
                while (inputStream.read(buf).also { len = it } > 0) {
                    outputStream.write(buf, 0, len)
                }
            }
        }
    }

    @Throws(FileNotFoundException::class)
    private fun copyFileOrDirectory(source: File, destination: File) {
        if (source.isDirectory) {
            copyDirectory(source, destination)
        } else {
            copyFile(source, destination)
        }
    }

    @Throws(FileNotFoundException::class)
    override fun copyDirectory(sourceDirectory: File, destinationDirectory: File) {
        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdir()
        }
        // list returns null when the source is not a readable directory, and then nothing is
        // copied.
        val children = sourceDirectory.list()
        children?.forEach { child ->
            Log.d("copy", "copying $child")
            // This check runs at every depth of the recursion, so a nested entry with this name is
            // skipped too.
            if (child != "presence_sdk_cache")
                copyFileOrDirectory(File(sourceDirectory, child), File(destinationDirectory, child))
        }
    }

    /**
     * Get file input stream for reading previously stored file
     * @param fileName filename of the file
     * @return `FileInputStream` an input stream of the file
     */
    @Throws(FileNotFoundException::class)
    override fun getFileInputStream(fileName: String): FileInputStream? {
        val internalPdskCachePath = getPDSKCachePath()
        val file = File(internalPdskCachePath)
        file.mkdirs()
        val fileObject = File(internalPdskCachePath, fileName)
        return if (fileObject.exists()) {
            FileInputStream(fileObject)
        } else null
    }

    /**
     * Get file output stream for storing data
     * @param fileName filename of the file
     * @return `FileOutputStream` an output stream of the file
     */
    @Throws(FileNotFoundException::class)
    override fun getFileOutputStream(fileName: String): FileOutputStream {
        val internalPdskCachePath: String = getPDSKCachePath()
        val file = File(internalPdskCachePath)
        file.mkdirs()
        val fileObject = File(internalPdskCachePath, fileName)
        // Opening truncates any existing file of that name.
        return FileOutputStream(fileObject)
    }

    override fun getPDSKCachePath(): String {
        return context.getFilesDir().getPath() +
            "/" + PDSK_CACHE_DIR
    }

    companion object {
        const val PDSK_CACHE_DIR = "presence_sdk_cache"
    }

}
