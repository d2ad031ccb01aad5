/*
 * Converts the display ticket into the domain Ticket, mapping each status enum case by case.
 */
@file:JvmName("TicketUIKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

fun TicketUI.toDomain(): Ticket {
    // Arguments are positional, so their order must match Ticket's constructor; the admin and
    // dependent flags are not passed on.
    return Ticket(
        id,
        title,
        when (transferStatus) {
            // The when is exhaustive, so a new TicketUI status will not compile until it is mapped
            // here.
            TicketUI.Status.AVAILABLE -> Ticket.Status.AVAILABLE
            TicketUI.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
        },
        when (status) {
            TicketUI.Status.AVAILABLE -> Ticket.Status.AVAILABLE
            TicketUI.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
        },
        isAttended,
        isArchtics
    )
}
