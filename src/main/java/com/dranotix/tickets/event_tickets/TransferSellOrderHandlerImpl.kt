/*
 * Builds Intents that open order pages in a web view, carrying the "SOTC" cookie for the
 * configured host. For the view, sell and transfer actions, the target URL comes from the base
 * user order URL use case, called with the encoded order id, the event and the action path. The
 * one exception is viewing an order from a MICROFLEX event, which uses the caller's mfxUrl as
 * given. Every Intent carries the event id and the source fixed at construction.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.eventlist.EventSource

class TransferSellOrderHandlerImpl(
    private val cookieUrl: String,
    private val eventSource: EventSource,
) : TransferSellOrderHandler {
    override fun order(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        mfxUrl: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
    ): Intent {
        val redirectURL =
            if (eventSource != EventSource.MICROFLEX) {
                getBaseUserOrderURLUseCase(
                    globalOrderId = encodedOrderId,
                    eventId = eventId,
                    action = UserOrderActionPath.VIEW,
                )
            } else {
                mfxUrl
            }
        return TransferSellOrdersWebView.openWebWithCookie(
            context = context,
            host = cookieUrl,
            url = redirectURL,
            cookieName = "SOTC",
            eventId = eventId,
            eventSource = eventSource,
        )
    }

    /**
     * Unlike order, sell has no MICROFLEX branch, so even MICROFLEX events get a use-case URL with
     * the SELL action.
     */
    override fun sell(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
    ): Intent {
        val redirectURL =
            getBaseUserOrderURLUseCase(
                globalOrderId = encodedOrderId,
                eventId = eventId,
                action = UserOrderActionPath.SELL,
            )
        return TransferSellOrdersWebView.openWebWithCookie(
            context = context,
            host = cookieUrl,
            url = redirectURL,
            cookieName = "SOTC",
            eventId = eventId,
            eventSource = eventSource,
        )
    }

    /**
     * Same path as sell, differing only in the TRANSFER action.
     */
    override fun transfer(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
    ): Intent {
        val redirectURL =
            getBaseUserOrderURLUseCase(
                globalOrderId = encodedOrderId,
                eventId = eventId,
                action = UserOrderActionPath.TRANSFER,
            )
        return TransferSellOrdersWebView.openWebWithCookie(
            context = context,
            host = cookieUrl,
            url = redirectURL,
            cookieName = "SOTC",
            eventId = eventId,
            eventSource = eventSource,
        )
    }
}
