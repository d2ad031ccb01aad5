/*
 * Builds the web intent for the seat-upgrade page of an event. Host, Microflex, SportXR and
 * third-party sources open the event page settings with the order id. Archtics opens the NAM page
 * in its seat-upgrade flow. Both use the same localized title.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.upgrade

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EDPWebPageSettings
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.eventlist.EventSource

class GetUpgradesWebIntentUseCase(
    private val context: Context
) {
    operator fun invoke(eventId: String, encodedOrderId: String?, eventSource: EventSource): Intent? {
        val tmxOrderUpgradeTitle = context.getString(R.string.tickets_seat_upgrades_title)

        return when (eventSource) {
            EventSource.HOST,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_AGENT -> {
                // These sources need an order id, so a missing one gives a null intent instead of
                // a page.
                if (encodedOrderId == null) return null

                EDPWebPageSettings(context, eventSource).openWebWithCookie(
                    eventId = eventId,
                    orderId = encodedOrderId,
                    title = tmxOrderUpgradeTitle
                )

            }
            // Archtics needs only the event id, so a null order id still yields an intent here.
            EventSource.ARCHTICS -> {
                NAMWebPageSettings(context, eventSource, tmxOrderUpgradeTitle).openWebWithCookie(
                    eventId = eventId,
                    flow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADE
                )
            }
        }
    }
}
