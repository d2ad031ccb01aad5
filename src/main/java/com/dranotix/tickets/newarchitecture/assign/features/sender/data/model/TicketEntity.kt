/*
 * Converts tickets between the domain and data layers field by field, passing both status fields
 * through private enum mappers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The sender cache's copy of a domain [Ticket]: the same fields, with a status enum of its own.
 */
data class TicketEntity(
    val id: String,
    val title: String,
    val transferStatus: Status,
    val status: Status,
    val isAttended: Boolean,
    val isArchtics: Boolean
) {
    /**
     * A constant added to this enum, Ticket.Status or TicketCache.Status breaks each exhaustive
     * when that maps from it until that when gets a branch.
     */
    enum class Status {
        AVAILABLE, INELIGIBLE
    }
}

fun Ticket.toData(): TicketEntity = TicketEntity(
    id = id,
    title = title,
    transferStatus = transferStatus.toData(),
    status = status.toData(),
    isAttended = isAttended,
    isArchtics = isArchtics
)

fun TicketEntity.toDomain(): Ticket = Ticket(
    id = id,
    title = title,
    transferStatus = transferStatus.toDomain(),
    status = status.toDomain(),
    isAttended = isAttended,
    isArchtics = isArchtics
)

/**
 * Each constant maps to the one of the same name, e.g. INELIGIBLE to INELIGIBLE, so transferStatus
 * and status keep their values across layers.
 */
private fun Ticket.Status.toData(): TicketEntity.Status = when (this) {
    Ticket.Status.AVAILABLE -> TicketEntity.Status.AVAILABLE
    Ticket.Status.INELIGIBLE -> TicketEntity.Status.INELIGIBLE
}

private fun TicketEntity.Status.toDomain(): Ticket.Status = when (this) {
    TicketEntity.Status.AVAILABLE -> Ticket.Status.AVAILABLE
    TicketEntity.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
}
