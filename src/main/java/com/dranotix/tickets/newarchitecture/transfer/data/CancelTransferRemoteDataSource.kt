/*
 * Contract for the suspend network call that cancels a transfer and reports failure by throwing.
 */
package com.dranotix.tickets.newarchitecture.transfer.data

import com.dranotix.tickets.eventlist.EventSource

internal interface CancelTransferRemoteDataSource {
    suspend fun cancelTransfer(url: String, source: EventSource)
}
