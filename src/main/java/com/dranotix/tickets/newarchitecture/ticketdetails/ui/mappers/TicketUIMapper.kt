package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI

internal class TicketUIMapper(private val itemMapper: TicketItemUIMapper) {
    /**
     * One UI item per ticket, kept in list order, so ticketCount always equals the number of
     * mapped items. The two display flags are passed through unchanged.
     */
    internal operator fun invoke(ticket: TicketDetails, shouldShowTmLogo: Boolean, shouldShowAlternateDependentMessage: Boolean): TicketUI = TicketUI(
        title = ticket.eventName,
        eventId = ticket.eventId,
        subtitle = ticket.eventDetails,
        image = ticket.eventImage,
        ticketUIItems = ticket.ticketInfoList.map { itemMapper.invoke(it) },
        ticketCount = ticket.ticketInfoList.size,
        voucherCount = ticket.ticketInfoList.sumOf { listItem ->
            listItem.vouchers.size
        },
        shouldShowTmLogo = shouldShowTmLogo,
        shouldShowAlternateDependentMessage = shouldShowAlternateDependentMessage,
        disableAddToWalletAssignMessaging = ticket.disableAddToWalletAssignMessaging,
        isAssignEnabled = ticket.isAssignEnabled,
        didDeviceBindingFailDueToTooManyBindings = ticket.didDeviceBindingFailDueToTooManyBindings
    )
}
