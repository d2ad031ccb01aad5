/*
 * Outcomes the subscribe interactor emits: loading, loading-complete and success keep the invite
 * id, while failure holds only an error message.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

sealed class SubscribeAcceptTicketResult {
    data class Success(val inviteId: String): SubscribeAcceptTicketResult()
    data class Loading(val inviteId: String): SubscribeAcceptTicketResult()
    data class LoadingComplete(val inviteId: String): SubscribeAcceptTicketResult()
    data class Failed(val errorMsg: String): SubscribeAcceptTicketResult()
}
