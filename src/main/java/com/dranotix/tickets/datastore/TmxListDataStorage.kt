package com.dranotix.tickets.datastore

import com.dranotix.tickets.datastore.file.FileHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Data Store Access Layer
 */
class TmxListDataStorage<E>(private val fileHelper: FileHelper) {
    /**
     * Deletes a file in the local data store by file name
     * @param fileName Name of the data file
     */
    fun deleteFile(fileName: String) {
        // fileName is resolved inside the cache directory. A file that does not exist is left
        // alone.
        val internalPdskCachePath: String = fileHelper.getPDSKCachePath()
        val file = File(internalPdskCachePath, fileName)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Retrieve latest known data from local storage for specified data type and local data file name
     *
     * @param fileName Name of the file
     * @return Latest known data, null if the data doesn't exist
     */
    @SuppressWarnings("unchecked")
    fun getLatestKnownDataFromLocalFile(fileName: String): List<E>? {
        // Stays null on every failure path: missing file, unreadable stream header, non-List
        // content or any read error.
        var latestKnownData: List<E>? = null

        var fileInputStream: FileInputStream? = null
        try {
            // getFileInputStream may also return null for a missing file. That case is handled the
            // same as FileNotFoundException.
            fileInputStream = fileHelper.getFileInputStream(fileName)
        } catch (ignore: FileNotFoundException) {
        }
        if (fileInputStream != null) {
            var objectInputStream: ObjectInputStream? = null
            try {
                objectInputStream = ObjectInputStream(fileInputStream)
            } catch (ignore: IOException) {
            } catch (ignore: SecurityException) {
            }
            if (objectInputStream == null) {
                try {
                    fileInputStream.close()
                } catch (ignore: IOException) {
                }
            }
            if (objectInputStream != null) {
                try {
                    val obj = objectInputStream.readObject()
                    // Only the outer type can be checked. Element types are erased, so the
                    // elements are not verified as E here.
                    if (obj is List<*>) {
                        latestKnownData = obj as List<E>
                    }
                } catch (ignore: Exception) {
                } finally {
                    // Closing the object stream also closes the underlying file stream, so the
                    // second close has no further effect.
                    try {
                        objectInputStream.close()
                        fileInputStream.close()
                    } catch (ignore: IOException) {
                    }
                }
            }
        }
        return latestKnownData
    }

    /**
     * Stores latest data to local storage for specified data type and according to specific storage
     * model
     *
     * @param dataList Latest data to be stored
     * @param fileName Name of the file where the data List is stored in the local file system.
     * @return true when successfully stored data, false otherwise
     */
    @Synchronized
    fun storeLatestDataToLocalFile(
        dataList: List<E>,
        fileName: String
    ): Boolean {
        // @Synchronized locks this instance, so two stores through the same storage never
        // interleave. Reads take no lock.
        var objectOutputStream: ObjectOutputStream? = null

        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = fileHelper.getFileOutputStream(fileName)
        } catch (ignore: FileNotFoundException) {
        }
        var success = false
        if (fileOutputStream != null) {
            try {
                objectOutputStream = ObjectOutputStream(fileOutputStream)
            } catch (ignore: IOException) {
            } catch (ignore: SecurityException) {
            }
            if (objectOutputStream == null) {
                try {
                    fileOutputStream.close()
                } catch (ignore: IOException) {
                }
            }

            if (objectOutputStream != null) {
                try {
                    objectOutputStream.writeObject(dataList)
                    // Set only after writeObject returns. An element that cannot be serialized
                    // throws NotSerializableException, an IOException, and leaves this false.
                    success = true
                } catch (ignored: IOException) {
                } finally {
                    try {
                        objectOutputStream.close()
                        fileOutputStream.close()
                    } catch (ignore: IOException) {
                    }
                }
            }
        }
        return success
    }
}
