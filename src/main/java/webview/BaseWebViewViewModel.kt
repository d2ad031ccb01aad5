/*
 * Holds the services that a web view screen uses, and opens a downloaded or local file in an
 * external viewer app. A file-scheme URI is first turned into a content URI through a
 * FileProvider, so the receiving app reads the file through a granted URI permission instead of a
 * raw path. If no app can open the file, the failure is only logged.
 */
package webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import app.navigation3.RouteController
import logging.warn
import app.util.Logger2
import buildinfo.BuildInfoProvider
import localization.Localizer
import java.io.File
import permissionapi.PermissionChecker

class BaseWebViewViewModel(
    val repository: BuildInfoProvider,
    val settings: RouteController,
    val permissionManager: PermissionChecker,
    val localizationService: Localizer,
    val downloads: ArrayList<Any>,
    val context: Context,
    val logger: Logger2
): ViewModel() {
    val hasPendingRequest: Boolean = false
    var isLoading: Boolean = false
    var savedState: Bundle? = null

    fun openFile(context: Context, uri: Uri, contentType: String) {
        // For FileProvider, you need to convert the file URI to the content URI scheme.
        var contentUri = uri
        // Only file URIs that have a path are converted; content URIs and other schemes pass
        // through unchanged.
        if (uri.scheme == "file" && uri.path != null) {
            val file = uri.path?.let { File(it) }
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for this app, or getUriForFile throws.
            val authority = "${context.packageName}.provider"
            contentUri = FileProvider.getUriForFile(context, authority, file!!)
        }

        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.setDataAndType(contentUri, contentType)
        // Assigning flags replaces any others, leaving only the read grant the viewer needs for
        // the content URI.
        viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context.startActivity(viewIntent)
        } catch (e: ActivityNotFoundException) {
            logger.warn("Could not find activity to open file")
        }
    }
}
