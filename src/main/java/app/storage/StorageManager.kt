/*
 * Declares project-scoped storage operations; both project folder getters default their name to
 * null, leaving the fallback to implementations.
 */
package app.storage

import java.io.File

interface StorageManager {
    suspend fun getProjectCacheStorage(name: String? = null): File
    suspend fun getProjectFilesStorage(name: String? = null): File
    fun setProjectTag(tag: String)
    suspend fun deleteFile(file: File)
    suspend fun getAssetAsFile(path: String): File
    suspend fun getFilesDirectory(): File

    companion object
}
