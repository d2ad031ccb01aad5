/*
 * Hosts the MFA widget in a WebView. After each page finishes loading, it injects script that
 * renders the verify-device widget into the 'mfaWidget' element, using properties built by
 * MFAJSConfigurationInteractor. The methods marked @JavascriptInterface are the callbacks that
 * page script can reach under the name in JSInterface. Each callback forwards cancel, close,
 * verified, error and loaded events to the MFAViewModel.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.internal.mfa.domain.MFAJSConfigurationInteractor

internal class MFAWebViewClient(
    private val viewModel: MFAViewModel,
    private val isSmartQueue : Boolean,
    mfaConfiguration: MFAConfiguration,
    clientProperties: Map<String,Any>,
    mfaToken: String,
) : WebViewClient() {

    /**
     * Built once per client; getWidgetProperties supplies the contents of the object literal that
     * getJavaScript wraps in braces.
     */
    private val interactor = MFAJSConfigurationInteractor(
        mfaConfiguration,
        clientProperties,
        mfaToken
    )

    /**
     * Creates the javascript to initialize the widget.
     *
     * @return the initialization javascript.
     */
    private fun getJavaScript() : String {
        // onWidgetLoaded is called only after the renderVerifyDevice promise resolves, so the
        // progress bar stays visible until the widget has rendered.
        return "var container = document.getElementById('mfaWidget');" +
                "TMMFAAdapter.renderVerifyDevice({${interactor.getWidgetProperties()}}, container)" +
                ".then(closeWidget => { PresenceSDK.onWidgetLoaded(); });"
    }

    @JavascriptInterface
    fun onCancel() {
        viewModel.onWebViewClientCancel()
    }

    @JavascriptInterface
    fun onClose() {
        viewModel.onWebViewClientClose()
    }

    @JavascriptInterface
    fun onDeviceVerified(deviceVerificationToken: String?) {
        // Passes along the isSmartQueue value fixed at construction with every token.
        viewModel.setDeviceVerificationToken(deviceVerificationToken, isSmartQueue)
    }

    @JavascriptInterface
    fun onError(errorData: String?) {
        viewModel.onWebViewClientError(errorData)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs on every finished page, so a reload renders the widget again; the result of the
        // evaluation is discarded.
        view?.evaluateJavascript(getJavaScript()) { s -> s }
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    @JavascriptInterface
    fun onWidgetLoaded() {
        viewModel.onHideProgressBar()
    }

    companion object{
        /**
         * Must match the PresenceSDK object that the injected script calls.
         */
        const val JSInterface = "PresenceSDK"
    }
}
