/*
 * Picks the display title for one ticket by testing cases in a fixed order and returning the first
 * match, or an empty string when none applies. Plural and formatted texts come from
 * StringProvider, and ticket type codes are turned into text by TicketTypeTextMapper.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.util.StringProvider

class GetTicketTitleUseCase(
    private val stringProvider: StringProvider,
    private val ticketTypeTextMapper: TicketTypeTextMapper
) {
    operator fun invoke(ticket: Ticket): String {
        // VIP text is used only when both posting and transfer statuses are AVAILABLE or
        // NOT_AVAILABLE; any other status skips it.
        val validPostingStatus = ticket.postingStatus == Ticket.PostingStatus.AVAILABLE ||
            ticket.postingStatus == Ticket.PostingStatus.NOT_AVAILABLE
        val validTransferStatus = ticket.transferStatus == Ticket.TransferStatus.AVAILABLE ||
            ticket.transferStatus == Ticket.TransferStatus.NOT_AVAILABLE

        return when {
            ticket.thirdPartyResale && !ticket.isVoidedOrder -> stringProvider.getQuantityString(
                R.plurals.tickets_third_part_ticket_count,
                ticket.thirdPartySeatQty,
                ticket.thirdPartySeatQty
            )
            ticket.vipText.isNotEmpty() && validPostingStatus && validTransferStatus -> ticket.vipText
            ticket.ticketTypeDescription.isNotEmpty() -> stringProvider.getString(
                R.string.tickets_ticket_type,
                ticket.ticketTypeDescription
            )
            ticket.ticketType != null -> stringProvider.getString(
                R.string.tickets_ticket_type,
                ticketTypeTextMapper.map(ticket.ticketType)
            )
            // Reached only when the type description is empty and ticketType is null, so the
            // voided text is formatted with that empty description.
            ticket.isVoidedOrder -> stringProvider.getString(
                R.string.orders_screen_status_tickets_voided,
                ticket.ticketTypeDescription
            )
            else -> ""
        }
    }
}
