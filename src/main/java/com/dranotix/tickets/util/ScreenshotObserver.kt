/*
 * Watches the shared external images collection for changes. Each change notification shows a
 * warning dialog at once and queues a check on a single background thread. That check sends one
 * analytics event for each changed row whose name or path mentions a screenshot.
 * startListeningForScreenshots must be paired with stopListeningForScreenshots on the same
 * instance, because only that instance's observer can be unregistered.
 */
package com.dranotix.tickets.util

import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.permissions.ReadExternalPermissioner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ScreenshotObserver(
    private val context: AppCompatActivity,
    private val readExternalPermissioner: ReadExternalPermissioner
) {
    /**
     * True while the warning dialog is showing, so repeated notifications do not stack dialogs. It
     * is set and cleared on the main thread.
     */
    private var alertShown = false
    internal val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * The main-looper handler makes onChange, and so the dialog, run on the main thread, while the
     * cursor query runs on the executor.
     */
    private val contentObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            // The dialog does not wait for the screenshot check, so any image change under the
            // observed URI shows it.
            showScreeshotDialog()
            executor.submit {
                checkIfIsAScreenshot(uri)
            }
        }
    }

    private fun checkFileData(cursor: Cursor) {
        try {
            val indexData = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)

            while (cursor.moveToNext()) {
                val path = cursor.getString(indexData)

                if (path.contains("screenshot", true)) {
                    sendScreenshotTakenToAnalytics()
                }
            }
        } catch (e: Exception) {
            Log.e("ScreenshotObserver", "Screenshot cannot be sent to analytics")
        }
    }

    private fun checkFilePath(cursor: Cursor) {
        try {
            val relativePath = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)
            val display_name = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)

            // A null name or path throws inside the loop; the catch logs it and skips the
            // remaining rows.
            while (cursor.moveToNext()) {
                val name = cursor.getString(display_name)
                val path = cursor.getString(relativePath)
                if (name.contains("screenshot", true)
                    || path.contains("screenshot", true)) {
                    sendScreenshotTakenToAnalytics()
                }
            }
        } catch (e: Exception) {
            Log.e("ScreenshotObserver", "Screenshot cannot be sent to analytics")
        }
    }

    internal fun checkIfIsAScreenshot(uri: Uri?) {
        uri?.let {
            // Without read permission the query is skipped and no analytics event is sent.
            if (readExternalPermissioner.isReadPermissionsGranted()) {
                queryRelativeDataColumn(uri)
            }
        }
    }

    private fun queryDataColumn(uri: Uri) {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)

        cursor?.use {
            checkFileData(cursor)
        }
    }

    private fun queryRelativeDataColumn(uri: Uri) {
        val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH)
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
            cursor?.use {
                checkFilePath(cursor)
            }
    }

    private fun sendScreenshotTakenToAnalytics() {
        TmxProxyAnalyticsApi.getInstance().screenshotTaken()
    }

    internal fun showScreeshotDialog() {
        if (alertShown) {
            return
        }

        alertShown = true

        val alertDialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.trying_to_screenshot))
            .setMessage(context.getString(R.string.screenshot_message))
            .setNegativeButton(context.getString(R.string.tickets_tickets_cannot_transfer_resale_button_label)) { di, _ ->
                di.dismiss()
            }
            .setOnCancelListener {
                alertShown = false
            }
            .setOnDismissListener {
                alertShown = false
            }
            .create()

        alertDialog.show()
    }

    fun startListeningForScreenshots() {
        // notifyForDescendants is true, so changes to item URIs under the images collection also
        // trigger onChange.
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver)
    }

    fun stopListeningForScreenshots() {
        context.contentResolver.unregisterContentObserver(contentObserver)
    }
}
