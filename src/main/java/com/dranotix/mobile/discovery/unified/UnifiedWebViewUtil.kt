/*
 * Builds JavaScript calls that report login and MFA results back to the page and runs them in a
 * WebView. Each public method formats the script and runs it at once when already on the main
 * thread, or posts it to the WebView otherwise. It returns the script text even when the WebView
 * is null and nothing runs. getMfaParams turns MFA JSON into a map.
 */
package com.dranotix.mobile.discovery.unified

import android.os.Looper
import android.webkit.WebView

import androidx.annotation.Keep

import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

@Keep
object UnifiedWebViewUtil {

    @Keep
    @JvmStatic
    fun appviewLoginStatusUpdated(mWebView: WebView?, loggedIn: Boolean): String {

        // For loggedIn = true this yields appviewLoginStatusUpdated(true).
        val formattedScript = "appviewLoginStatusUpdated($loggedIn)"
        mWebView?.let { webView ->
            // Evaluate directly on the main thread, otherwise post to the WebView.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(webView, formattedScript)
            } else {
                webView.post {
                    callJsMethod(webView, formattedScript)
                }
            }
        }

        return formattedScript
    }

    @Keep
    @JvmStatic
    fun appviewMfaCompletedSuccess(mWebView: WebView?, dvt: String): String {
        val formattedScript =
            "appviewInitMFACompleted({\"success\": true, \"dvt\": \"$dvt\"})"

        mWebView?.let { webView ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(webView, formattedScript)
            } else {
                webView.post {
                    callJsMethod(webView, formattedScript)
                }
            }
        }

        return formattedScript
    }

    @Keep
    @JvmStatic
    fun appviewMfaCompletedFailure(mWebView: WebView?, errorString: String): String {
        // errorString is inserted raw as further object members, e.g. "error": "x" gives
        // appviewInitMFACompleted({"success": false,  "error": "x"}).
        val formattedScript = "appviewInitMFACompleted({\"success\": false,  $errorString})"
        mWebView?.let { webView ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(webView, formattedScript)
            } else {
                webView.post {
                    callJsMethod(webView, formattedScript)
                }
            }
        }

        return formattedScript
    }

    @Keep
    private fun callJsMethod(webView: WebView, methodCall: String) {
        // WebView requires this call on the main thread, hence the posting above; the null
        // callback discards the script's result.
        webView.evaluateJavascript(methodCall, null)
    }

    @Keep
    @JvmStatic
    fun getMfaParams(mfaString: String): Map<String, Any> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the Map<String, Any> generic type past erasure;
        // Gson then yields numbers as Double.
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return gson.fromJson(mfaString, type)
    }
}
