/*
 * Read-only content provider that serves the file named by the request URI's path, but only when
 * that file exists and its canonical location lies inside the app's files directory. openFile runs
 * the path check, which stores the resolved File in a shared field, and then opens that same
 * field. openFile is synchronized, so two requests cannot overwrite the field between the check
 * and the open. Delete, insert, query and update do nothing, and onCreate only reports creation to
 * Sentry's app-start metrics.
 */
package com.dranotix.tickets.event_tickets

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor

import io.sentry.android.core.performance.AppStartMetrics

import java.io.File
import java.io.IOException

class TmxThirdPartyTicketContentProvider : ContentProvider() {

    /**
     * Written by the path check whenever a context exists (null when the URI has no path) and read
     * by openFile right after that check.
     */
    private var thirdPartyPdfFile: File? = null

    // Only files located inside the app's files directory may be opened
    private fun checkIfPdfFileCanonicalPathAllowed(pdfUriFromThirdPartyApp: Uri): Boolean {
        var result = false
        context?.let {
            val appDirFilesCanonicalPath = File(it.filesDir.absolutePath)
            thirdPartyPdfFile = pdfUriFromThirdPartyApp.path?.let { thirdPartyPdfFileTemp ->
                File(thirdPartyPdfFileTemp)
            }
            thirdPartyPdfFile?.let { thirdPartyPdfFileTemp ->
                if (thirdPartyPdfFileTemp.exists()) {
                    try {
                        // Canonical forms resolve ".." segments and symlinks, so the comparison
                        // uses where the path really points. Kotlin's File.startsWith compares
                        // whole path components, so a sibling directory such as "files2" does not
                        // match "files". An IOException leaves the result false.
                        result = thirdPartyPdfFileTemp.canonicalFile.startsWith(appDirFilesCanonicalPath.canonicalFile)
                    } catch (e: IOException) {
                    }
                }
            }
        }
        return result
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // We ignore the delete operation for the provider
        return 0
    }

    /**
     * Every URI is reported as a PDF, whatever its path.
     */
    override fun getType(uri: Uri): String = "application/pdf"
    
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // We ignore the insert operation for the provider
        return null
    }

    override fun onCreate(): Boolean {
        // Returning true below tells the system the provider loaded; the two calls only record
        // timing for app-start metrics.
        AppStartMetrics.onContentProviderCreate(this)
        AppStartMetrics.onContentProviderPostCreate(this)
        return true
    }

    @Synchronized
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        if (checkIfPdfFileCanonicalPathAllowed(uri)) {
            // The file is always opened read-only, whatever mode the caller passed.
            return ParcelFileDescriptor.open(thirdPartyPdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        }

        // Reached when there is no context, the URI has no path, the file does not exist, or it
        // lies outside the files directory.
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // We ignore the query operation for the provider
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // We ignore the update operation for the provider
        return 0
    }
}
