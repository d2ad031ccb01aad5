/*
 * Builds a sell Intent by creating a TransferSellOrderHandlerImpl for the locale's base cookie and
 * the event source, then calling its sell method.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.event_tickets.TransferSellOrderHandlerImpl
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie

/**
 * this Use Case is only used outside the US, Canada and Mexico
 */
class LegacyTransferSellOrderResaleUseCase(
    private val context: Context,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
) {

    operator fun invoke(
        webLocaleType: WebLocaleType,
        eventSource: EventSource,
        eventId: String,
        encodedOrderId: String
    ): Intent {
        // Each call creates a new handler. The URL use case is passed to sell together with the
        // ids, not to the constructor.
        return TransferSellOrderHandlerImpl(
            cookieUrl = getBaseCookie(webLocaleType),
            eventSource = eventSource
        ).sell(
            context = context,
            eventId = eventId,
            encodedOrderId = encodedOrderId,
            getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
        )
    }

}
