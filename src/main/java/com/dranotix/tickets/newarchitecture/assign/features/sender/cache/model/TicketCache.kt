/*
 * Pairs the cache ticket with TicketEntity through mappers in both directions. They copy every
 * field and convert both status fields through private enum mappers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

/**
 * A ticket of the assign flow as the in-memory cache keeps it; the same fields as [TicketEntity].
 */
data class TicketCache(
    val id: String,
    val title: String,
    val transferStatus: Status,
    val status: Status,
    val isAttended: Boolean,
    val isArchtics: Boolean
) {
    /**
     * Holds the same two constants as TicketEntity.Status. The mappers below use exhaustive when
     * expressions, so a constant added on either side stops compilation until both sides map it.
     */
    enum class Status {
        AVAILABLE, INELIGIBLE
    }
}

fun TicketEntity.toCache(): TicketCache = TicketCache(
    id = id,
    title = title,
    transferStatus = transferStatus.toCache(),
    status = status.toCache(),
    isAttended = isAttended,
    isArchtics = isArchtics
)

fun TicketCache.toData(): TicketEntity = TicketEntity(
    id = id,
    title = title,
    transferStatus = transferStatus.toData(),
    status = status.toData(),
    isAttended = isAttended,
    isArchtics = isArchtics
)

/**
 * This mapper is private, so status conversion happens only through the ticket mappers in this
 * file.
 */
private fun TicketEntity.Status.toCache(): TicketCache.Status = when (this) {
    TicketEntity.Status.AVAILABLE -> TicketCache.Status.AVAILABLE
    TicketEntity.Status.INELIGIBLE -> TicketCache.Status.INELIGIBLE
}

private fun TicketCache.Status.toData(): TicketEntity.Status = when (this) {
    TicketCache.Status.AVAILABLE -> TicketEntity.Status.AVAILABLE
    TicketCache.Status.INELIGIBLE -> TicketEntity.Status.INELIGIBLE
}
