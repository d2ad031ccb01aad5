/*
 * States that invite loading reports: a loading marker, the invite list, an error message, and
 * Ignore, which GetInvites never emits.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

sealed class InviteResult {

    data class Success(val data: List<Invite>) : InviteResult()

    data class Error(val errorMsg: String) : InviteResult()

    object Loading : InviteResult()

    object Ignore : InviteResult()
}
