package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.EventCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache

class TicketsSource {

    /**
     * saveEvent must be called first. Every other member but clear reads event and throws until it
     * is set; clear (a new assign aborts the previous one first) has nothing to empty then.
     */
    lateinit var event: EventCache
        private set

    val tickets
        get() = event.tickets.toList()

    fun saveEvent(event: EventCache) {
        this.event = event
    }

    fun add(ticket: TicketCache) {
        val newTickets = event.tickets.toMutableList()
        newTickets.add(ticket)
        event.tickets = newTickets
    }

    fun clear() {
        // Empties the list in place, whereas add and update assign a new list.
        if (this::event.isInitialized) event.tickets.clear()
    }

    fun clearAndLoadDefault() {
        clear()
    }

    fun update(ticket: TicketCache, assignStatus: TicketCache.Status? = null, transferStatus: TicketCache.Status? = null, isAttended: Boolean? = null) {
        // Lookup uses equals, so an unmatched ticket is silently ignored.
        val foundIndex = event.tickets.indexOf(ticket)
        if (foundIndex != -1) {
            val newTickets = event.tickets.toMutableList()
            val existingTicket = newTickets[foundIndex]
            // A null argument keeps the existing value.
            val assignStatusToUse = assignStatus ?: existingTicket.status
            val newStatus = transferStatus ?: existingTicket.transferStatus
            newTickets[foundIndex] = existingTicket.copy(transferStatus = newStatus,
                    status = assignStatusToUse, isAttended = isAttended
                    ?: existingTicket.isAttended)
            event.tickets = newTickets
        }
    }
}
