/*
 * Lists the three kinds of transfer poll, each building its JSON status URL from the shared path
 * and its key.
 */
package com.dranotix.tickets.transfer.inapp.polling

sealed class TransferPollingType(val url: String) {
    /**
     * For example, Accept("abc") gives path followed by "/member/invites/accept/abc.json".
     */
    data class Accept(private val pollingKey: String) : TransferPollingType("$path/member/invites/accept/$pollingKey.json")
    data class Cancel(private val pollingKey: String) : TransferPollingType("$path/transfers/cancel/$pollingKey.json")
    data class Create(private val pollingKey: String) : TransferPollingType("$path/transfers/initiated/$pollingKey.json")
}
