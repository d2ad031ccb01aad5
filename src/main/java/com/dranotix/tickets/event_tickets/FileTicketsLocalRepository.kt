/*
 * Saves and restores an event's ticket list through TmxListDataStorage, one file per mix of event,
 * order, member and ticket type. Both loadTickets and persistTickets build the file name with
 * getFileName, so a saved list is found again only when load gets the same arguments.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel

class FileTicketsLocalRepository(
    private val listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>
) :
    TicketsLocalRepository {

    /**
     * The parts are joined with underscores and the name ends in "_.ser". For example, an ARCHTICS
     * event E1 with member 12.34, order 5/6, ticket type T and no tap id gives
     * "12-34_E1_5-6__T_.ser".
     */
    private fun getFileName(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): String {
        val memberIdItem = when (eventInfo.mSource) {
            EventSource.HOST -> "host"
            EventSource.ARCHTICS -> memberId.replace(".", "-")
            EventSource.MICROFLEX -> "microflex"
            else -> ""
        }
        val orderIdItem = orderId.replace("/", "-")
        // The tap event id, with a dash in front, is added only for series children whose
        // tapEventId is not blank.
        val tappedEventId =
            if (eventInfo.isSeriesChild && (eventInfo.tapEventId?.isNotBlank() == true)) {
                "-${eventInfo.tapEventId}"
            } else {
                ""
            }
        return StringBuilder()
            .append(memberIdItem)
            .append("_")
            .append(eventInfo.mEventId)
            .append("_")
            .append(orderIdItem)
            .append("_")
            .append(tappedEventId)
            .append("_")
            .append(ticketType)
            .append("_.ser").toString()
    }

    override suspend fun loadTickets(
        eventInfo: TmxEventListModel.EventInfo, orderId: String,
        memberId: String,
        ticketType: String
    ): List<TmxEventTicketsResponseBody.EventTicket> {
        // A null result from storage becomes an empty list.
        return listDataStorage.getLatestKnownDataFromLocalFile(
            getFileName(
                eventInfo,
                orderId, memberId, ticketType
            )
        ).orEmpty()
    }

    override suspend fun persistTickets(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        orderId: String,
        memberId: String, ticketType: String
    ): Boolean {
        return listDataStorage.storeLatestDataToLocalFile(
            tickets, getFileName(
                eventInfo, orderId, memberId,
                ticketType
            )
        )
    }
}
