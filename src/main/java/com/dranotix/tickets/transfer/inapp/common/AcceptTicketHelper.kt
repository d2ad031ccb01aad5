/*
 * Broadcasts the accept progress of invites as a shared flow of invite id and stage pairs. Each
 * setter emits one model, except setInviteFailed, which emits LOADING_COMPLETE and then FAILED so
 * collectors see loading end before the failure.
 */
package com.dranotix.tickets.transfer.inapp.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/***
 * Exposes the loading state of invites being accepted.
 */
internal object AcceptTicketHelper {
    /**
     * The flow replays the last five emissions from all invites together, so a late collector may
     * miss earlier stages; for example, two failures produce four models.
     */
    private val _inviteBeingAccepted = MutableSharedFlow<AcceptTicketHelperModel>(replay = 5)
    val inviteBeingAccepted = _inviteBeingAccepted.asSharedFlow()

    suspend fun setInviteBeingAccepted(inviteId: String) {
        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                inviteId,
                AcceptTicketHelperModel.LoadingType.LOADING
            )
        )
    }

    suspend fun setInviteLoadingComplete(inviteId: String) {
        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                inviteId,
                AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE
            )
        )
    }

    suspend fun setInviteAcceptingDone(inviteId: String) {
        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                inviteId,
                AcceptTicketHelperModel.LoadingType.DONE
            )
        )
    }

    suspend fun setInviteFailed(inviteId: String) {
        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                inviteId,
                AcceptTicketHelperModel.LoadingType.LOADING_COMPLETE
            )
        )
        // This FAILED emission comes only after LOADING_COMPLETE for the same invite.
        _inviteBeingAccepted.emit(
            AcceptTicketHelperModel(
                inviteId,
                AcceptTicketHelperModel.LoadingType.FAILED
            )
        )
    }
}
