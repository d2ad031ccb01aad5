package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

/**
 * Carries a transfer request across a reload of the tickets screen: the screen records the request
 * ([initiateTransferRequest]), refreshes its tickets, and once they are loaded starts the transfer
 * if a request is pending and clears it, so each request starts one transfer. One instance is
 * shared (a Koin single). Written from its callers (TmxTicketsPagerView, the SDK's Koin table).
 */
interface TransferRequestManager {
    fun initiateTransferRequest()

    fun hasPendingTransferRequest(): Boolean

    fun clearTransferRequest()
}

class TransferRequestManagerImpl : TransferRequestManager {
    @Volatile
    private var pending = false

    override fun initiateTransferRequest() {
        pending = true
    }

    override fun hasPendingTransferRequest(): Boolean = pending

    override fun clearTransferRequest() {
        pending = false
    }
}
