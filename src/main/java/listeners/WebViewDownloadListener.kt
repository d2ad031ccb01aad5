package listeners

import android.webkit.DownloadListener
import androidx.lifecycle.ViewModel
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.webview.ui.BaseWebViewFragment
import di.currentScope
import webview.BaseWebViewViewModel
import webview.DownloadFileAction

/**
 * A link the web view cannot show (a file) is handed to the system download manager. When the
 * download is the page the screen was opened with, the screen closes once the file is opened.
 */
class WebViewDownloadListener(private val fragment: BaseWebViewFragment<*>) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String,
        contentLength: Long,
    ) {
        fragment.finishOnDownload = url == fragment.data.url
        val viewModel = currentScope().resolve<ViewModel>(BaseWebViewViewModel::class.java) as BaseWebViewViewModel
        DownloadFileAction(url, mimetype, viewModel, fragment.context).run()
    }
}
