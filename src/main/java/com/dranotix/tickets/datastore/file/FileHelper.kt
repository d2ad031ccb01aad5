/*
 * Declares the file operations the storage classes depend on: opening streams by file name,
 * reporting the cache path they build File objects from, and copying a directory.
 */
package com.dranotix.tickets.datastore.file

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

interface FileHelper {
    @Throws(FileNotFoundException::class)
    fun getFileInputStream(fileName: String): FileInputStream?

    @Throws(FileNotFoundException::class)
    fun getFileOutputStream(fileName: String): FileOutputStream?
    fun getPDSKCachePath(): String

    @Throws(FileNotFoundException::class)
    fun copyDirectory(sourceDirectory: File, destinationDirectory: File)
}
