/*
 * Stores and reads ticket lists in local files through the TmxListDataStorage taken from the SDK's
 * Koin container, and builds the file names those lists are kept under. Both filename builders
 * produce member_event_order_tap.ser, so a store and a later read reach the same file only when
 * the name is built from the same inputs.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.ShortEvent
import java.util.Locale

/**
 * Helpers to store and retrieve ticket lists in local files through [TmxListDataStorage].
 */
object PresenceSdkFileUtils {
    fun storeTicketList(ticketList: List<TmxEventTicketsResponseBody.EventTicket>?, fileName: String?): Boolean {
        // A null list or empty name returns false without touching storage; otherwise the
        // storage's own result is returned.
        if (fileName.isNullOrEmpty() || ticketList == null) {
            return false
        }
        return TicketsSdkKoinContext.getKoin().get<TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>>().storeLatestDataToLocalFile(ticketList, fileName)
    }

    fun retrieveTicketList(context: Context?, fileName: String?): List<TmxEventTicketsResponseBody.EventTicket> {
        if (context == null || fileName.isNullOrEmpty()) {
            return emptyList()
        }
        // A null context, an empty name or a null read from storage all give an empty list.
        return TicketsSdkKoinContext.getKoin().get<TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>>().getLatestKnownDataFromLocalFile(fileName) ?: emptyList<TmxEventTicketsResponseBody.EventTicket>()
    }

    /**
     * Builds the name of the local file in which the tickets of an event, order and member are
     * stored.
     */
    fun buildTicketsFilename(eventInfo: ShortEvent?, orderId: String?, memberId: String?): String {
        // This when is an expression, so every EventSource value must be listed here or the code
        // will not compile. HOST events all share the fixed "host" member part.
        val memberVal: String? = when (eventInfo?.source) {
            null, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT, EventSource.SPORTXR, EventSource.ARCHTICS, EventSource.MICROFLEX -> memberId?.replace(
                ".",
                "-"
            )
            EventSource.HOST -> "host"
        }

        val eventVal = eventInfo?.eventId

        val orderVal = orderId?.replace("/", "-")

        val tapEventVal =
            if (eventInfo != null && eventInfo.isChild
                && eventInfo.tapEventId?.isNotEmpty() == true
            ) {
                "-${eventInfo.tapEventId}"
            } else {
                ""
            }

        // Null parts print as "null". For example, member a.b, event E1, order 12/3 and a
        // non-child event give a-b_E1_12-3_.ser; a child event with tap id T9 gives
        // a-b_E1_12-3_-T9.ser.
        return String.format(
            Locale.getDefault(),
            "%s_%s_%s_%s%s",
            memberVal, eventVal, orderVal, tapEventVal, ".ser"
        )
    }

    fun buildTicketsFilename(eventId: String?, orderId: String?, memberId: String?): String {
        val memberVal = memberId?.replace(".", "-")
        val eventVal = eventId
        val orderVal = orderId?.replace("/", "-")
        val tapEventVal = ""

        return String.format(
            Locale.getDefault(),
            "%s_%s_%s_%s%s",
            memberVal, eventVal, orderVal, tapEventVal, ".ser"
        )
    }

}
