/*
 * Holds one price entry: a required Double amount, plus nullable currency and type, and the
 * description both as the response-body Description and as a string.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

data class TicketPriceBreakdownUI(
     val currency: String?,
     val amount: Double,
     val description: TmxEventTicketsResponseBody.BreakdownPrice.Description?,
     val descriptionString: String?,
     val type: String?
 ) {
}
