package com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getWebLocale

class LegacySendSellButtonsModuleResaleUseCase(
    private val context: Context,
    private val configManager: ConfigManager,
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {

    operator fun invoke(
        eventId: String,
        orderId: String,
        encodedOrderId: String?,
        uniqueId: String?,
        eventSource: EventSource
    ): Intent {
        val locale = configManager.locale.getWebLocale()

        // This `when` is an expression, so it must cover every EventSource; a new source won't
        // compile until it is routed here.
        return when (eventSource) {
            // Archtics uses the NAM page keyed only by eventId; orderId, encodedOrderId and
            // uniqueId are ignored.
            EventSource.ARCHTICS -> TransferSellNAMHandler(
                namWebPageSettings = NAMWebPageSettings(
                    context = context,
                    eventSource = eventSource,
                )
            ).sell(eventId)

            EventSource.MICROFLEX,
            EventSource.HOST,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_AGENT,
            EventSource.THIRD_PARTY_PRIMARY -> {
                // Microflex uses uniqueId as the entity; null ids end up as empty strings in the
                // URL rather than failing.
                val entityId = if (eventSource == EventSource.MICROFLEX) uniqueId else eventId
                TransferSellOrdersWebView.openWebWithCookie(
                    context = context,
                    cookieName = locale.getBaseCookie(),
                    url = getBaseUserOrderURLUseCase.invoke(
                        orderId = encodedOrderId.orEmpty(),
                        entityId = entityId.orEmpty(),
                        entityType = UserOrderActionPath.SELL,
                    ),
                    transferSource = "SOTC",
                    productId = eventId,
                    entityType = eventSource
                )
            }
        }
    }
}
