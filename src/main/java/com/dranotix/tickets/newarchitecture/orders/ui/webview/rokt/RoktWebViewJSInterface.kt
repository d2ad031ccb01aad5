/*
 * Page JavaScript calls this bridge with a page-view JSON string. It pulls out
 * page.attributes.eventID and hands it to the callback.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.webkit.JavascriptInterface

import org.json.JSONException
import org.json.JSONObject

internal class RoktWebViewJSInterface(private val callback: RoktEventCallback) {
    @JavascriptInterface
    @Throws(JSONException::class)
    fun appviewLogPageView(json: String) {
        // Malformed JSON or a missing key throws JSONException before the callback is reached, so
        // nothing is recorded. {"page":{"attributes":{"eventID":"E1"}}} yields "E1".
        val pageView = JSONObject(json)
        val eventId = pageView
            .getJSONObject("page")
            .getJSONObject("attributes")
            .getString("eventID")
        callback.onPurchaseEventId(eventId)
    }
}
