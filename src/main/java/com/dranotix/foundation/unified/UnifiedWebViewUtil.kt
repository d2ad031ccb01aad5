/*
 * Builds JavaScript calls that tell a page's scripts about native events, such as panels opening
 * or closing, login state and MFA results, and runs them in a WebView. Each appview method builds
 * its call string and runs it through evaluateJavascript. It does so directly when already on the
 * main thread and posts it to the view otherwise. Each returns the string whether or not a WebView
 * was given. String arguments are escaped into JSON string literals before they are embedded, and
 * MFA failure errors that already parse as JSON are merged into the result object instead.
 * getMfaParams goes the other way and parses a JSON string from the page into a map.
 */
package com.dranotix.foundation.unified

import android.os.Looper
import android.webkit.WebView

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import com.google.gson.reflect.TypeToken

@Keep
object UnifiedWebViewUtil {
    @JvmStatic
    @Keep
    fun appviewClosePanel(webView: WebView?) : String {
        webView?.let {
            val jsMethod = "appviewClosePanel()"
            // evaluateJavascript must run on the UI thread, so calls made from other threads are
            // queued with post.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                it.post { callJsMethod(it, jsMethod) }
            }
            return jsMethod
        }
        return "appviewClosePanel()"
    }

    @JvmStatic
    @Keep
    fun appviewLoginStatusUpdated(webView: WebView?, loggedIn: Boolean) : String {
        webView?.let {
            // Kotlin renders the Boolean as true or false, e.g. appviewLoginStatusUpdated(true).
            val jsMethod ="appviewLoginStatusUpdated(" + loggedIn + ")"
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                it.post { callJsMethod(it, jsMethod) }
            }
            return jsMethod
        }
        return  ("appviewLoginStatusUpdated(" + loggedIn + ")")
    }

    @JvmStatic
    @Keep
    fun appviewMfaCompletedFailure(webView: WebView?, errorString: String) : String{
        // An error that already looks like JSON is passed through as JSON
        val jsonMembers = if (errorString.trim().startsWith("\"") || errorString.trim().startsWith("{")) {
            // For example, {"code": 5} yields the members "code":5, giving
            // appviewInitMFACompleted({"success": false, "code":5}). If parsing fails, the error
            // is sent as an escaped string instead.
            errorString.toJsonMembers()
        } else {
            null
        }
        val jsMethod =  "appviewInitMFACompleted({\"success\": false, " + (jsonMembers
            ?: ("\"error\": \"" + errorString.escapeForJson() + "\"")) + "})"
        webView?.let {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                it.post { callJsMethod(it, jsMethod) }
            }
            return jsMethod
        }

        return jsMethod
    }

    @JvmStatic
    @Keep
    fun appviewMfaCompletedSuccess(webView: WebView?, dvt: String) : String{
        webView?.let {
            val jsMethod = "appviewInitMFACompleted({\"success\": true, \"dvt\": \"" + dvt.escapeForJson() + "\"})"
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                it.post { callJsMethod(it, jsMethod) }
            }
            return jsMethod
        }
        return  "appviewInitMFACompleted({\"success\": true, \"dvt\": \"" + dvt.escapeForJson() + "\"})"
    }

    @JvmStatic
    @Keep
    fun appviewOpenPanel(webView: WebView?, pannelId: String): String {
        webView?.let {
            val jsMethod = "window.appviewOpenPanel(\"" + pannelId.escapeForJson() + "\")"
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(it, jsMethod)
            } else {
                it.post { callJsMethod(it, jsMethod) }
            }
            return jsMethod
        }
        return  "window.appviewOpenPanel(\"" + pannelId.escapeForJson() + "\")"
    }


    @JvmStatic
    @Keep
    fun getMfaParams(mfaString: String): Map<String, Any> {
        // Gson turns JSON numbers into Double and nested objects into maps, and malformed input
        // throws JsonSyntaxException.
        return Gson().fromJson(mfaString, object : TypeToken<Map<String, Any>>() {}.type)
    }

    @Keep
    private fun callJsMethod(webview: WebView, jsMethodCall: String) {
        // The null callback discards whatever the script returns.
        webview.evaluateJavascript(jsMethodCall, null)
    }

    private fun String.toJsonMembers(): String? = try {
        // Input that does not start with { is wrapped in braces, e.g. "a": 1 becomes {"a": 1}. The
        // object is then re-serialized compactly and its outer braces are stripped, which leaves
        // only the members.
        Gson().fromJson(if (trim().startsWith("{")) this else "{" + this + "}", JsonObject::class.java)
            ?.let { Gson().toJson(it).removeSurrounding("{", "}") }
    } catch (e: JsonParseException) {
        null
    }

    /**
     * Backslashes are doubled first so that the backslashes added by later replacements are not
     * doubled again; for example, a"b becomes a\"b.
     */
    private fun String.escapeForJson() : String{
        var escaped = this
        escaped = escaped.replace("\\", "\\\\")
        escaped = escaped.replace("\"", "\\\"")
        escaped = escaped.replace("\n", "\\n")
        escaped = escaped.replace("\r", "\\r")
        escaped = escaped.replace("\t", "\\t")

        return escaped
    }
}
