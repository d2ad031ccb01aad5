/*
 * Exposes a method to the page's JavaScript under the object name Android. The method parses a
 * JSON close payload and passes its two values to the onClose callback given by the hosting
 * activity.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.dranotix.tickets.newarchitecture.webview.javascriptinterface.JavascriptInterfaceBridge

import com.google.gson.annotations.SerializedName
class InstallmentsWebViewJSInterface(private val onClose: (Boolean, String) -> Unit) : JavascriptInterfaceBridge {

    data class CloseWebViewData(
        @SerializedName("ticketStateUpdated") val ticketStateUpdated: Boolean?,
        @SerializedName("toastMessage") val toastMessage: String?,
    )

    override fun getName(): String = "Android"

    @JavascriptInterface
    public fun appviewCloseWebview(json: String) {
        val closeWebViewData = Gson().fromJson(json, CloseWebViewData::class.java)
        // Missing or null fields fall back to true and an empty string, so the payload {} yields
        // onClose(true, "").
        onClose(closeWebViewData.ticketStateUpdated ?: true, closeWebViewData.toastMessage ?: "")
    }
}
