/*
 * Deletes a named file by delegating to the ticket list storage, so FileDeleter callers can remove
 * ticket files without touching that storage directly.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage

class TicketsTempFileDeleter(
    private val listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>
) : FileDeleter {
    override suspend fun deleteFile(fileName: String) {
        listDataStorage.deleteFile(fileName)
    }
}
