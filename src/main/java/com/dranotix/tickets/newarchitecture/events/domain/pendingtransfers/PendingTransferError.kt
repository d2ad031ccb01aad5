package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers

/**
 * Failures specific to pending transfers (network and generic failures come as the other
 * BaseResult errors).
 */
sealed class PendingTransferError {
    /** Polling reported that accepting the transfer failed. */
    data object AcceptTransferFailed : PendingTransferError()
}
