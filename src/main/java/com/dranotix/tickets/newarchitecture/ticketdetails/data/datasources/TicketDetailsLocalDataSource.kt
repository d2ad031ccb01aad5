package com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails

/**
 * The tickets stored on the device under a file name (the list the tickets screen saved).
 */
interface TicketDetailsLocalDataSource {
    suspend fun loadTicketDetails(
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean,
    ): LocalTicketDetails
}
