package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.util.LocaleHelper

internal class TicketsTransferSellOrderHandler(
    private val hostUrl: String,
    private val cookieUrl: String
) : TransferSellOrderHandler {

    /**
     * The string starts with "?", so it must be appended to a URL that has no query yet.
     */
    private fun buildLocaleQuery(context: Context): String {
        return "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=${LocaleHelper.getLocaleForWeb(context)}"
    }

    override fun transfer(context: Context, eventId: String, encodedOrderId: String?): Intent {
        val url = "https://${hostUrl}/user/events/details/transfer/$eventId/$encodedOrderId${buildLocaleQuery(context)}"
        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, url, "SOTC", eventId)
    }

    override fun sell(context: Context, eventId: String, encodedOrderId: String?): Intent {
        val url = "https://${hostUrl}/user/events/sell/$eventId/$encodedOrderId${buildLocaleQuery(context)}"
        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, url, "SOTC", eventId)
    }

    override fun order(context: Context, eventId: String, encodedOrderId: String?): Intent {
        val url = "https://${hostUrl}/user/events/upcoming/details/$eventId/$encodedOrderId${buildLocaleQuery(context)}"
        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, url, "SOTC", eventId)
    }
}
