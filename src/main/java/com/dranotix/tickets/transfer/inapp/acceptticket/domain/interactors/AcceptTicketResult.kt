/*
 * Results emitted by the AcceptTicket flow: PollingRequired carries what the caller needs in order
 * to poll, and Error keeps the invite id so the failure can be tied to its invite.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.eventlist.EventSource

sealed class AcceptTicketResult {
    object Loading : AcceptTicketResult()
    object Success : AcceptTicketResult()
    data class Error(val errorMsg: String, val inviteId: String) : AcceptTicketResult()
    data class PollingRequired(
        val pollingKey: String,
        val pollingRate: Long,
        val inviteId: String,
        val source: EventSource,
    ) : AcceptTicketResult()
}
