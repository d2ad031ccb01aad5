/*
 * Hosts a configurable WebView screen that loads the URL from the fragment's parameters, keeps its
 * page state across stops and recreation, and sends links it should not load itself to other apps.
 * Link handling runs through handleUrlOverride, which both the initial load in onViewCreated and
 * UrlOverrideClient use to decide whether the WebView keeps a URL. ChromeClient handles new-window
 * requests by opening a route, launching an app or creating a popup WebView; it also drives the
 * progress bar and answers location and camera prompts. A broadcast receiver, registered only
 * between onResume and onPause, opens finished PDF downloads and can close the screen afterwards.
 */
package com.allevan.leapmobile.lorroren.webview.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.databinding.WebviewFragmentBinding
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment
import com.allevan.leapmobile.lorroren.webview.WebViewFeature
import com.allevan.leapmobile.lorroren.webview.WebViewLayoutData
import com.allevan.leapmobile.lorroren.webview.data.WebViewData
import com.allevan.leapmobile.lorroren.webview.data.WebViewNewWindowMode
import com.allevan.nbaallstar.R
import config.AppConfig
import di.currentScope
import app.resolution.resolve
import toolbar.TopBarController
import toolbar.ToolbarController
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.WebViewDownloadListener
import listeners.WebViewKeyListener
import androidx.fragment.app.viewModels
import app.ui2.ViewModelArgsFactory
import localization.Localizer
import localization.lookupOrDefault as localized
import logging.error
import app.navigation3.RouteController
import permissionapi.PermissionChecker
import permission.RationalePanelConfig as PermissionRationale
import kotlinx.serialization.json.Json
import webview.BaseWebViewViewModel
import textstyles.TextStyleCatalog
import com.allevan.lorroren.ui.viewBinding
import map.overlay.TileSource

abstract class BaseWebViewFragment<T : TileSource<T>>(parameters: T?) :
    ParameterizedFragment<T>(parameters) {
    /**
     * The binding is created by the viewBinding delegate, and createBinding only hands back that
     * same instance.
     */
    val binding: WebviewFragmentBinding by viewBinding(WebviewFragmentBinding::inflate)
    final override fun createBinding(): WebviewFragmentBinding = binding
    private val navigator: RouteController by lazy { currentScope().resolve() }
    private val stateManager: BaseWebViewViewModel by viewModels { ViewModelArgsFactory() }
    private val permissionHandler: PermissionChecker by lazy { currentScope().resolve() }
    private val resourceProvider: Localizer by lazy { currentScope().resolve() }
    /**
     * When set, a successful PDF download also closes the screen once the file is opened. The
     * receiver clears it after every completed-download broadcast it handles, whatever the
     * outcome.
     */
    var finishOnDownload = false
    private val attachmentDownloadCompleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                // The id falls back to 0 when the extra is missing, and the query then filters on
                // that id.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val cursor = downloadManager.query(query)
                // An empty cursor skips all handling, but the cursor is still closed and the flag
                // is still cleared below.
                if (cursor.moveToFirst()) {
                    try {
                        val columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                        // The media type column is read here and used as the MIME type for the
                        // intent that opens the file.
                        val columnReason = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE)
                        val status = cursor.getInt(columnIndex)
                        val mimeType = cursor.getString(columnReason)
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // Only downloads whose media type contains "pdf" are opened; any other
                            // successful download is left alone.
                            if (mimeType!!.contains("pdf")) {
                                val fileUri = Uri.parse(
                                    cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))!!
                                )
                                context.openDownloadedFile(fileUri, mimeType)
                                if (finishOnDownload) {
                                    activity?.onBackPressed()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        (currentScope() as AppConfig).logger.error("Could not open downloaded file")
                    }
                }
                cursor.close()
                finishOnDownload = false
            }
        }
    }

    /**
     * Holds the WebView state captured in the last onStop, or the state restored from the instance
     * bundle in onCreate. onSaveInstanceState writes out whichever of these was stored last.
     */
    private var savedWebViewState: Bundle? = null

    /**
     * Subclasses can set this to false to keep the WebView empty when it is not restoring earlier
     * state.
     */
    protected open val loadInitialUrl = true

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    /**
     * The toolbar uses the same screen palette as the background set in onViewCreated.
     */
    final override fun createController(): ToolbarController = TopBarController(
        this,
        binding.simpleToolbar,
        TopBarColorScope(ColorPalettes.screen),
        TopBarScope(TextStyleCatalog.screen),
        null
    )

    open fun createWebViewClient(): WebViewClient = UrlOverrideClient()

    open fun shouldLoadInitialUrl(): Boolean = loadInitialUrl

    @Suppress("NestedBlockDepth")
    fun handleUrlOverride(url: String): Boolean {
        context?.let { context ->
            when {
                url.startsWith(context.resources.getString(R.string.deeplink_scheme)) -> {
                    openExternalUrl(context, url)
                }
                url.startsWith("file:///") -> {
                    return false
                }
                url.startsWith("https://") && url.endsWith(".pdf") -> {
                    openExternalUrl(context, url)
                }
                url.startsWith("https://") -> {
                    return false
                }
                else -> {
                    openExternalUrl(context, url)
                }
            }
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Session cookies are cleared whenever the view goes away, so a new view begins without
        // session cookies.
        CookieManager.getInstance()
            .removeSessionCookies(null)
        // The WebView is destroyed here, so later calls on this binding's WebView must not happen
        // after onDestroyView.
        binding.webview.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
        binding.webview.pauseTimers()
        // This unregister pairs with the register in onResume. Changing one without the other
        // would unregister a receiver that is not registered, or leave it registered twice.
        activity?.unregisterReceiver(attachmentDownloadCompleteReceiver)
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
        binding.webview.resumeTimers()
        // Because the receiver is active only while the fragment is resumed, downloads that finish
        // while it is paused are not opened here.
        activity?.registerReceiver(
            attachmentDownloadCompleteReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolves the injected state manager
        stateManager
        // The key must match the one used in onSaveInstanceState.
        savedWebViewState = savedInstanceState?.getBundle("savedWebviewStateKey")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setBackgroundColor(ColorPalettes.screen.backgroundColor())
        val webView = binding.webview
        webView.setBackgroundColor(ColorPalettes.screen.backgroundColor())
        webView.webViewClient = createWebViewClient()
        webView.setWebChromeClient(ChromeClient())

        val webSettings: WebSettings = webView.settings
        // Share and web search are removed from the text-selection menu, so selected page text
        // cannot be sent to those actions from here.
        webSettings.disabledActionModeMenuItems = WebSettings.MENU_ITEM_SHARE or WebSettings.MENU_ITEM_WEB_SEARCH
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // Multiple-window support must be on for ChromeClient.onCreateWindow to be called for
        // target=_blank links and window.open.
        webSettings.setSupportMultipleWindows(true)

        webView.setOnKeyListener(WebViewKeyListener(webView))
        webView.setDownloadListener(WebViewDownloadListener(this))
        // restoreState returns null when it cannot restore a list, and the screen then falls back
        // to the initial load. It also falls back when there is no saved state.
        if (savedWebViewState == null || webView.restoreState(savedWebViewState!!) == null) {
            if (shouldLoadInitialUrl()) {
                // When the initial URL is handed to another app, nothing is left to show here, so
                // the fragment closes itself, once the transaction showing it is done.
                if (handleUrlOverride(data.url)) {
                    view.post { activity?.onBackPressed() }
                } else {
                    // This direct load does not go through shouldOverrideUrlLoading, which is why
                    // the initial URL is checked by hand just above.
                    webView.loadUrl(data.url)
                }
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // On recreation, onCreate reads back the state captured in onStop under the same key.
        outState.putBundle("savedWebviewStateKey", savedWebViewState)
    }

    final override fun onStop() {
        super.onStop()
        val bundle = Bundle()
        // State is captured on every stop, not only when the system saves instance state, so a
        // view recreated from the back stack can still restore the page.
        binding.webview.saveState(bundle)
        savedWebViewState = bundle
    }

    inner class ChromeClient : WebChromeClient() {

        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // New-window routing needs the layout data, and with any other parameter type the
            // fallback branch is always taken.
            val parameters = data as? WebViewLayoutData
            // The hit-test extra is the URL of the link that was tapped, or an empty string when
            // there is none.
            val extra = view.hitTestResult.extra.orEmpty()

            if (
                (parameters?.newWindowMode == WebViewNewWindowMode.Push || parameters?.newWindowMode == WebViewNewWindowMode.Present) &&
                extra.startsWith("https")
            ) {
                val payload = WebViewData(
                    url = extra,
                    newWindowMode = parameters.newWindowMode,
                    analytics = ScreenNameAnalytics("$extra from ${parameters.analytics.screenName}")
                )
                val featureInfo = FeatureInfo(WebViewFeature.FEATURE_KEY, Json.encodeToJsonElement(WebViewData.serializer(), payload), null)
                val link = if (parameters.newWindowMode == WebViewNewWindowMode.Push) {
                    Route.Push(featureInfo)
                } else {
                    Route.Present(featureInfo)
                }
                navigator.openRoute(link, this@BaseWebViewFragment)
            } else {
                try {
                    // A missing extra gives a null URI. If no app can handle the intent, the
                    // exception lands in the catch below.
                    val intent = Intent(Intent.ACTION_VIEW, view.hitTestResult.extra?.toUri())
                    view.context.startActivity(intent)
                } catch (e: Throwable) {
                    // As a last resort the page gets a fresh popup WebView. The transport carries
                    // it back to the engine, and sendToTarget completes the window-creation
                    // request.
                    val webView = WebView(view.context)
                    webView.webViewClient = PopupWebViewClient(view)
                    val transport = resultMsg?.obj as? WebViewTransport
                    transport?.webView = webView
                    resultMsg?.sendToTarget()
                }
            }
            // Returning true tells WebView the window request was taken care of in every branch,
            // even when only a route was opened.
            return true
        }

        override fun getDefaultVideoPoster(): Bitmap? =
            if (super.getDefaultVideoPoster() == null) {
                // When the engine has no poster, a blank 50 by 50 ARGB bitmap is used in its
                // place.
                Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            } else {
                super.getDefaultVideoPoster()
            }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress callbacks can arrive after the view is destroyed or the fragment is
            // detached, and touching the binding then would fail, so they are ignored.
            if (isAdded && this@BaseWebViewFragment.view != null) {
                binding.progressIndicator.setProgressCompat(newProgress, true)
                if (newProgress == 100) {
                    binding.progressIndicator.hide()
                } else {
                    binding.progressIndicator.show()
                }
            }
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            // The prompt is only answered when coarse location is already in the granted set. In
            // that case the request flow runs and reports each emitted result to the callback
            // without remembering it, since the third argument is false.
            val grantedPermissions = PermissionChecker.grantedPermissions.value
            if (grantedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                lifecycleScope.launch {
                    permissionHandler.startPermissionsRequestFlow(
                        this@BaseWebViewFragment.requireActivity(),
                        PermissionRationale(
                            resourceProvider.localized("webview.permission.location.title"),
                            resourceProvider.localized("webview.permission.location.message"),
                            getString(android.R.string.ok)
                        ),
                        null,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).collectLatest { granted ->
                        callback.invoke(origin, granted, false)
                    }
                }
            }
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            val context = this@BaseWebViewFragment.context
            // Nothing is answered unless the fragment has a context and camera permission is
            // already in the granted set.
            if (context != null && PermissionChecker.grantedPermissions.value.contains(Manifest.permission.CAMERA)) {
                if (request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    lifecycleScope.launch {
                        permissionHandler.startPermissionsRequestFlow(
                            this@BaseWebViewFragment.requireActivity(),
                            PermissionRationale(
                                resourceProvider.localized("webview.permission.camera.title"),
                                resourceProvider.localized("webview.permission.camera.message"),
                                getString(android.R.string.ok)
                            ),
                            null,
                            Manifest.permission.CAMERA
                        ).collectLatest { granted ->
                            if (granted) request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) else request.deny()
                        }
                    }
                }
            }
        }
    }

    inner class UrlOverrideClient : WebViewClient() {
        /**
         * Uses the same rule as the initial load, so returning true here stops the WebView from
         * following the link.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = handleUrlOverride(request.url.toString())
    }

    private companion object {

        /**
         * When no app can open the URL, the error is only logged and the caller still treats the
         * URL as handled.
         */
        fun openExternalUrl(context: Context, data: String) {
            val intent = Intent(Intent.ACTION_VIEW, data.toUri())
            try {
                context.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
                (currentScope() as AppConfig).logger.error("Couldn't find activity for $data")
            }
        }

        private fun Context.openDownloadedFile(uri: Uri, mimeType: String) {
            val finalUri = if (ContentResolver.SCHEME_FILE == uri.scheme && uri.path != null) {
                FileProvider.getUriForFile(this, "$packageName.provider", File(uri.path!!))
            } else {
                uri
            }
            val fileOpenIntent = Intent(Intent.ACTION_VIEW)
            fileOpenIntent.setDataAndType(finalUri, mimeType)
            // This flag lets the receiving app read the content URI. Assigning flags replaces any
            // flags set earlier on this intent.
            fileOpenIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            try {
                startActivity(fileOpenIntent)
            } catch (_: ActivityNotFoundException) {
                (currentScope() as AppConfig).logger.error("Could not find activity to open file")
            }
        }
    }
}
