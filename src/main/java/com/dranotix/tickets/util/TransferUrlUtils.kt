/*
 * Builds the transfer endpoint URLs by joining the base URL and config path constants. It covers
 * listing transfers for an event, the plain and MFA transfer endpoints for a ticket, and
 * cancelling a single transfer. Both ticket-based URLs share one query builder, so they carry the
 * same orderId, streamingEvent and optional eventCode parameters. Values go into the strings just
 * as they are given.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource

object TransferUrlUtils {
    private fun toTransferParams(eventTicket: TmxEventTicketsResponseBody.EventTicket): String {
        // Host-sourced tickets send their referenced order id under orderId. Tickets from any
        // other source send the event id under the same name.
        val eventId = when (eventTicket.source) {
            EventSource.HOST -> eventTicket.mRefOrderId
            else -> eventTicket.mEventId
        }
        return StringBuilder().apply {
            append("?orderId=$eventId")
            append("&streamingEvent=${eventTicket.mStreamingEvent}")
            // For example, a host ticket with ref order 42, streaming false and no event code
            // gives ?orderId=42&streamingEvent=false.
            if (eventTicket.mEventCode != null) {
                append("&eventCode=${eventTicket.mEventCode}")
            }
        }.toString()
    }

    fun createArchticsTransferDetailsUrl(eventId: String): String {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers.json?eventId=" + eventId
    }

    fun getCancelTransferUrl(
        transferId: String?, orderId: String?, streamingEvent: Boolean, eventId: String?,
        eventCode: String?, encodedOrderId: String?
    ): String {
        return StringBuilder().apply {
            append("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/transfers/$transferId.json")
            append("?orderId=$orderId")
            append("&streamingEvent=$streamingEvent")
            // The last three parameters are skipped when null or empty. orderId and streamingEvent
            // are appended in every case.
            if (!eventId.isNullOrEmpty()) {
                append("&eventId=$eventId")
            }
            if (!eventCode.isNullOrEmpty()) {
                append("&eventCode=$eventCode")
            }
            if (!encodedOrderId.isNullOrEmpty()) {
                append("&encodedOrderId=$encodedOrderId")
            }
        }.toString()
    }

    fun getTransferUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
                "/transfers.json" + toTransferParams(ticket)
    }

    /**
     * Takes the same query parameters as getTransferUrl but uses the /mfa path.
     */
    fun getTransferUrlForMfa(ticket: TmxEventTicketsResponseBody.EventTicket): String {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
                "/mfa/transfers.json" + toTransferParams(ticket)
    }
}
