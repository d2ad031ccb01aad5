/*
 * Declares a single suspending remote call that returns the transfer polling status for the given
 * polling type.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

interface PendingTransferPollingRemoteDataSource {
    suspend fun getPollingStatus(pollingType: TransferPollingType): TransferPollingResponse
}
