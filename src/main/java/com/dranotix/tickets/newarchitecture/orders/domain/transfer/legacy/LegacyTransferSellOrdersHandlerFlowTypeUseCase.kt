/*
 * Wraps the legacy transfer handler so its web intent comes back as a TransferFlowType. Unlike the
 * buttons-module variant, this use case has no config check and no native path: every call returns
 * Web.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy

import android.content.Context
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.event_tickets.TransferSellOrderHandlerImpl
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie

class LegacyTransferSellOrdersHandlerFlowTypeUseCase(
    private val context: Context,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {
    operator fun invoke(
        webLocaleType: WebLocaleType,
        eventSource: EventSource,
        eventId: String,
        uniqueId: String,
        encodedOrderId: String
    ): TransferFlowType {
        // A new handler is built on each call from the locale's base cookie URL and the event
        // source; the URL use case is passed through so the handler can build the order URL
        // itself.
        val intent = TransferSellOrderHandlerImpl(
            cookieUrl = getBaseCookie(webLocaleType),
            eventSource = eventSource
        ).transfer(
            context = context,
            eventId = eventId,
            encodedOrderId = encodedOrderId,
            getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
        )

        return TransferFlowType.Web(intent)
    }
}
