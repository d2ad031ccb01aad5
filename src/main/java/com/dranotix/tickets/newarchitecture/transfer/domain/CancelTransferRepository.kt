/*
 * Domain contract for cancelling a transfer, giving the outcome as a BaseResult instead of
 * throwing.
 */
package com.dranotix.tickets.newarchitecture.transfer.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource

internal interface CancelTransferRepository {
    suspend fun cancelTransfer(url: String, source: EventSource): BaseResult<Unit, Exception>
}
