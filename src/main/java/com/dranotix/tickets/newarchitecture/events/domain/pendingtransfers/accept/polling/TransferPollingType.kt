/*
 * Maps each transfer step (create, accept, cancel) to the status.json URL polled for it, built
 * from a shared base path and a polling key.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling

sealed class TransferPollingType(val url: String) {

    data class Create(private val pollingKey: String) : TransferPollingType("$path/transfers/initiated/$pollingKey/status.json")
    /**
     * Accept polls under member invites, not under transfers like the other two.
     */
    data class Accept(private val pollingKey: String) : TransferPollingType("$path/member/invites/accept/$pollingKey/status.json")
    data class Cancel(private val pollingKey: String) : TransferPollingType("$path/transfers/cancel/$pollingKey/status.json")
}
