package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI

class TicketUIMapper(private val itemMapper: TicketItemUIMapper) {
    /**
     * One UI item per ticket, kept in list order, so totalTickets always equals the number of
     * mapped items. The two display flags are passed through unchanged.
     */
    fun invoke(ticket: TicketDetails, shouldShowTmLogo: Boolean, shouldShowAlternateDependentMessage: Boolean): TicketUI = TicketUI(
        eventName = ticket.eventName,
        eventId = ticket.eventId,
        eventDetails = ticket.eventDetails,
        eventImage = ticket.eventImage,
        totalListItems = ticket.ticketInfoList.map { itemMapper.invoke(it) },
        totalTickets = ticket.ticketInfoList.size,
        totalPrice = ticket.ticketInfoList.sumOf { listItem ->
            listItem.vouchers.size
        },
        shouldShowTmLogo = shouldShowTmLogo,
        shouldShowAlternateDependentMessage = shouldShowAlternateDependentMessage,
        didDeviceBindingFailDueToTooManyBindings = ticket.didDeviceBindingFailDueToTooManyBindings
    )
}
