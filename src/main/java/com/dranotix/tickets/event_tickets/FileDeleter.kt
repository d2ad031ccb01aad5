/*
 * Defines a way to delete a stored file by name as a suspending call.
 */
package com.dranotix.tickets.event_tickets

interface FileDeleter {
    suspend fun deleteFile(fileName: String)
}
