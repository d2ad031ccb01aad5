package com.dranotix.tickets.transfer.inapp.invites.presentation

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/**
 * One update of the incoming-transfer (invites) part of the event list, published on the
 * InvitesBusManager. Each state carries one thing to do; InvitesScreen acts on the first field
 * set, in the order they are declared here.
 */
data class InvitesState(
    val invites: List<InviteItem>? = null,
    val inviteDetails: EventDetailUIModel? = null,
    val inviteAccepted: String? = null,
    val inviteToDismiss: String? = null,
    val loadingType: LoadingType = LoadingType.Idle,
    val errorType: ErrorInviteType = ErrorInviteType.None,
    val loadEvents: Boolean = false,
    val loadInvites: Boolean = false,
    val noEventsAndNoInvites: Boolean = false
) {
    sealed class LoadingType {
        object Idle : LoadingType()
        object Invites : LoadingType()
        object InviteDetails : LoadingType()
        data class AcceptInvite(val inviteId: String) : LoadingType()
        data class LoadingCompleted(val inviteId: String) : LoadingType()
    }

    sealed class ErrorInviteType {
        object None : ErrorInviteType()
        data class AcceptInvite(val msg: String, val inviteId: String) : ErrorInviteType()
        data class InviteDetails(val msg: String) : ErrorInviteType()
        data class InvitesList(val msg: String) : ErrorInviteType()
        data class Failed(val msg: String) : ErrorInviteType()
    }
}
