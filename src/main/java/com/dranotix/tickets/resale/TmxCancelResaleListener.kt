package com.dranotix.tickets.resale

/** The screen that asked to cancel a resale posting: told how the cancel went. */
interface TmxCancelResaleListener {
    fun onResaleDeleteStarted()
    fun onResaleDeleteSuccess(postingId: String?)
    fun onResaleDeleteFailed()
    fun onResaleDismiss()
}
