/*
 * Hands a file URL to the system DownloadManager, which saves the file in the public Downloads
 * directory under a name taken from the last URL segment and notifies when it completes. The
 * download manager is obtained from the view model's context, while the toast uses the separate
 * optional context and is skipped when that context is null.
 */
package webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.allevan.nbaallstar.R

class DownloadFileAction(
    private val url: String,
    private val mimeType: String,
    private val viewModel: BaseWebViewViewModel,
    private val toastContext: Context?
) {
    fun run() {
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            this.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            this.setMimeType(mimeType)

            // extract filename from url
            val filename = url.split("/").last().let { filename ->
                val mimeTypeExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: ""
                // For example, ".../report" with "application/pdf" becomes "report.pdf", and
                // ".../report.pdf" is kept. An unknown MIME type gives an empty extension, and
                // endsWith("") is true, so the name stays as it is. The check is case-sensitive,
                // so "REPORT.PDF" becomes "REPORT.PDF.pdf".
                if (filename.endsWith(mimeTypeExtension, ignoreCase = false)) {
                    filename
                } else {
                    "$filename.$mimeTypeExtension"
                }
            }

            this.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            this.allowScanningByMediaScanner()
        }

        // getSystemService can return null. In that case nothing is enqueued, yet the toast below
        // still shows.
        with(viewModel.context.getSystemService(DownloadManager::class.java)) {
            this?.enqueue(request)
        }

        toastContext?.let { context ->
            Toast.makeText(
                context,
                context.resources.getString(R.string.downloading_file),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
