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
class TmxObjectDataStorage<E>(private val fileHelper: FileHelper) {

    /**
     * Children go first because File.delete fails on a non-empty directory. listFiles returns null
     * for an I/O error, hence orEmpty.
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) for (child in fileOrDirectory.listFiles().orEmpty()) deleteRecursive(child)
        fileOrDirectory.delete()
    }

    /**
     * Removes the cache directory itself, not just its contents. FileHelperImpl recreates it with
     * mkdirs on the next stream request.
     */
    fun deleteAllFiles() {
        val internalPdskCachePath: String = fileHelper.getPDSKCachePath()
        deleteRecursive(File(internalPdskCachePath))
    }

    /**
     * Deletes a file in the local data store by file name
     * @param fileName Name of the data file
     */
    fun deleteFile(fileName: String) {
        val internalPdskCachePath: String = fileHelper.getPDSKCachePath()
        val file = File(internalPdskCachePath, fileName)
        // There is no exists check. Deleting a missing file just returns false.
        try {
            file.delete()
        } catch (ignore: SecurityException) {
        }
    }

    /**
     * Retrieve latest known data from local storage for specified data type and local data file name
     * @param fileName Name of the file
     * @return Latest known data, null if the data doesn't exist
     */
    @SuppressWarnings("unchecked")
    fun getLatestKnownDataFromLocalFile(fileName: String): E? {
        // Null when the file is missing or unreadable, and also when the stored object is null.
        var latestKnownData: E? = null

        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = fileHelper.getFileInputStream(fileName)
        } catch (ignore: FileNotFoundException) {
        } catch (ignore: SecurityException) {
        }
        if (fileInputStream != null) {
            var objectInputStream: ObjectInputStream? = null
            try {
                objectInputStream = ObjectInputStream(fileInputStream)
            } catch (ignore: SecurityException) {
            } catch (ignore: IOException) {
            }
            if (objectInputStream == null) {
                try {
                    fileInputStream.close()
                } catch (ignore: IOException) {
                }
            }
            if (objectInputStream != null) {
                // Only the listed exception types are swallowed. Any other exception propagates
                // after the finally block closes both streams.
                try {
                    val obj = objectInputStream.readObject()
                    if (obj != null) {
                        // E is erased, so this cast performs no runtime check. A mismatched object
                        // surfaces where the caller uses it as E.
                        latestKnownData = obj as E
                    }
                } catch (ignore: ClassNotFoundException) {
                } catch (ignore: IllegalArgumentException) {
                } catch (ignore: IOException) {
                } catch (ignore: ClassCastException) {
                } finally {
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
     * @param dataList Latest data to be stored
     * @param fileName Name of the file where the data List is stored in the local file system.
     * @return true when successfully stored data, false otherwise
     */
    fun storeLatestDataToLocalFile(dataList: E?, fileName: String): Boolean {
        // Unlike the list storage, this method is not synchronized. A null dataList is written as
        // a null reference and reads back as null, the same as a missing file.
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
