package com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails

/**
 * One event's tickets fetched from the tickets service; a failed fetch throws.
 */
interface TicketDetailsRemoteDataSource {
    suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        filterForSuperbowlOnly: Boolean
    ): ApiTicketDetails
}
