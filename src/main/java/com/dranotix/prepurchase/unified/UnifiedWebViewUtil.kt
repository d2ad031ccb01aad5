/*
 * Builds JavaScript call strings for login-status and MFA results, runs them in a WebView through
 * evaluateJavascript, and returns the string. On the main thread the call runs at once; otherwise
 * it is posted to the view, because WebView must be used from the UI thread. A null view skips
 * running but still returns the string. getMfaParams parses a JSON object into a map with Gson.
 */
package com.dranotix.prepurchase.unified

import android.os.Looper
import android.webkit.WebView
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
object UnifiedWebViewUtil {

    @Keep
    @JvmStatic
    fun appviewLoginStatusUpdated(webView: WebView?, loggedIn: Boolean): String {
        val jsMethod = "appviewLoginStatusUpdated($loggedIn)"
        webView?.let { view ->
            if (Looper.myLooper() == Looper.getMainLooper())
                callJsMethod(view, jsMethod)
            else
                view.post { callJsMethod(view, jsMethod) }
        }
        return jsMethod
    }

    @Keep
    @JvmStatic
    fun appviewMfaCompletedFailure(webView: WebView?, errorString: String): String {
        // errorString is inserted as is, so it must already be valid object members; for example
        // "error": "x" gives ({"success": false,  "error": "x"}).
        val jsMethod = "appviewInitMFACompleted({\"success\": false,  $errorString})"
        webView?.let { view ->
            if (Looper.myLooper() == Looper.getMainLooper())
                callJsMethod(view, jsMethod)
            else
                view.post { callJsMethod(view, jsMethod) }
        }
        return jsMethod
    }

    @Keep
    @JvmStatic
    fun appviewMfaCompletedSuccess(webView: WebView?, dvt: String): String {
        val jsMethod = "appviewInitMFACompleted({\"success\": true, \"dvt\": \"$dvt\"})"
        webView?.let { view ->
            if (Looper.myLooper() == Looper.getMainLooper())
                callJsMethod(view, jsMethod)
            else
                view.post { callJsMethod(view, jsMethod) }
        }
        return jsMethod
    }

    @Keep
    private fun callJsMethod(webView: WebView, method: String) = webView.evaluateJavascript(method, null)

    @Keep
    @JvmStatic
    fun getMfaParams(mfaString: String): Map<String, Any> {
        // Gson reads JSON numbers into Any as Double, so 3 comes back as 3.0.
        return Gson().fromJson(
            mfaString,
            object : TypeToken<Map<String, Any>>() {}.type
        )
    }
}
