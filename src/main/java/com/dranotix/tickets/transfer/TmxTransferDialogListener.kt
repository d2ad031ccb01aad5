package com.dranotix.tickets.transfer

/** Outcome of sending tickets from the transfer dialog (TmxTransferDialogModel). */
interface TmxTransferDialogListener {
    fun onTransferCompleted()

    fun onTransferFailed(error: TmxTransferError)
}
