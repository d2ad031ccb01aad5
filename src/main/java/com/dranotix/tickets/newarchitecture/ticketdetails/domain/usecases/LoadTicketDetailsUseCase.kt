/*
 * Passes its four arguments unchanged to TicketDetailsRepository.loadTicketDetails and returns
 * that BaseResult as it is; the repository alone decides which source is used and how failures are
 * reported.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository

/**
 * Loads the ticket details screen's tickets for one event through the repository.
 */
internal class LoadTicketDetailsUseCase(
    private val ticketDetailsRepository: TicketDetailsRepository
) {
    /**
     * The arguments are passed by position, and isNfcSupported and filterForSuperbowlOnly are both
     * Boolean, so swapping them would still compile.
     */
    suspend operator fun invoke(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean
    ): BaseResult<TicketDetails, Exception> =
        ticketDetailsRepository.loadTicketDetails(
            eventInfo,
            isNfcSupported,
            storedTicketsFileName,
            filterForSuperbowlOnly
        )
}
