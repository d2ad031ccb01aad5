/*
 * Exposes two methods to WebView JavaScript that forward page events into EventTicketsAddOnsFlow:
 * closing signals a tickets update, and a page view supplies an order id.
 */
package com.dranotix.tickets.event_tickets

import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

class EventTicketsAddOnsJSInterface {
    @JavascriptInterface
    fun appviewCloseWebview() {
        EventTicketsAddOnsFlow.ticketStateUpdated()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun appviewLogPageView(json: String) {
        // getJSONObject and getString throw JSONException if page, attributes or eventID is
        // missing.
        val jsonObject = JSONObject(json)
        val pageObj = jsonObject.getJSONObject("page")
        val attributeObj = pageObj.getJSONObject("attributes")
        val orderId = attributeObj.getString("eventID")
        EventTicketsAddOnsFlow.updateOrderId(orderId)
    }
}
