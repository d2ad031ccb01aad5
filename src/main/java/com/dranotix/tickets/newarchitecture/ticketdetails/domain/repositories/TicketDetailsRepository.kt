package com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails

/**
 * One event's ticket details: the stored tickets when a file holds them, else the fetched ones.
 * Failures come back as BaseResult errors, never thrown.
 */
internal interface TicketDetailsRepository {
    suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean
    ): BaseResult<TicketDetails, Exception>
}
