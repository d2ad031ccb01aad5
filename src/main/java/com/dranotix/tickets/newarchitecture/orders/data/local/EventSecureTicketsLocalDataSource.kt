/*
 * Defines a suspending, module-internal contract for storing a fetched TicketsFetcher response
 * locally.
 */
package com.dranotix.tickets.newarchitecture.orders.data.local

import com.dranotix.tickets.event_tickets.TicketsFetcher

internal interface EventSecureTicketsLocalDataSource {
    suspend fun storeTicketList(response: TicketsFetcher.Response)
}
