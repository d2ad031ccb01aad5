/*
 * Turns transfer, sell and order requests into intents for
 * TransferSellOrdersWebView.openWebWithCookie: each method builds an HTTPS URL on hostUrl from the
 * event ID and encoded order ID, appends a shared query string, and passes it with cookieUrl, the
 * tag "SOTC" and the event source.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.LocaleHelper

/**
 * Builds its pages on its own host (hostUrl), so the order URL use case and the MICROFLEX URL the
 * interface hands over are not read.
 */
internal class TicketsTransferSellOrderHandler(
    private val hostUrl: String,
    private val cookieUrl: String,
    private val eventSource: EventSource
) : TransferSellOrderHandler {

    /**
     * The result starts with '?', so it is appended straight after the path; the language value
     * comes from LocaleHelper for the given context.
     */
    private fun buildLocaleQuery(context: Context): String {
        return "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=${LocaleHelper.getLocaleForWeb(context)}"
    }

    override fun transfer(context: Context, eventId: String, encodedOrderId: String, getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase): Intent {
        val url = "https://${hostUrl}/user/events/details/transfer/$eventId/$encodedOrderId${buildLocaleQuery(context)}"
        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, url, "SOTC", eventId, eventSource)
    }

    override fun sell(context: Context, eventId: String, encodedOrderId: String, getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase): Intent {
        val url = "https://${hostUrl}/user/events/sell/$eventId/$encodedOrderId${buildLocaleQuery(context)}"
        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, url, "SOTC", eventId, eventSource)
    }

    override fun order(context: Context, eventId: String, encodedOrderId: String, mfxUrl: String, getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase): Intent {
        // Order view uses the upcoming details path rather than the transfer or sell path.
        val url = "https://${hostUrl}/user/events/upcoming/details/$eventId/$encodedOrderId${buildLocaleQuery(context)}"
        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, url, "SOTC", eventId, eventSource)
    }
}
