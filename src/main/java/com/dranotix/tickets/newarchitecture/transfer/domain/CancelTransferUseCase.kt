/*
 * Entry point for cancelling a transfer. Invoking an instance passes the URL and event source
 * straight to the repository and returns its result unchanged.
 */
package com.dranotix.tickets.newarchitecture.transfer.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource

internal class CancelTransferUseCase(
    private val repository: CancelTransferRepository,
) {
    suspend operator fun invoke(url: String, source: EventSource): BaseResult<Unit, Exception> =
        repository.cancelTransfer(url, source)
}
