/*
 * Turns a TicketType into display text. Each fixed kind resolves to its own string resource
 * through the injected StringProvider, while Unspecified hands back its stored text unchanged.
 * Adding a TicketType subclass stops compilation until a branch for it is added here.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.util.StringProvider

class TicketTypeTextMapper(
    private val stringProvider: StringProvider
) {

    fun map(type: TicketType): String {
        // The when is the returned expression over a sealed class with no else branch, so the
        // compiler requires every subclass to be covered.
        return when (type) {
            TicketType.Unknown -> {
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_unknown)
            }
            TicketType.SeasonTicket -> {
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_season_ticket)
            }
            TicketType.EventTicket -> {
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_event_ticket)
            }
            TicketType.AllocatedTicket -> {
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_allocated_ticket)
            }
            TicketType.Membership -> {
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_membership)
            }
            TicketType.Upsell -> {
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_upsell)
            }
            TicketType.Vip -> {
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_vip)
            }
            TicketType.Reserved -> {
                stringProvider.getString(R.string.tickets_event_ticket_ticket_type_reserved)
            }
            is TicketType.Unspecified -> {
                // No resource lookup happens here, so the provider's strings never replace this
                // text.
                type.text
            }
        }
    }
}
