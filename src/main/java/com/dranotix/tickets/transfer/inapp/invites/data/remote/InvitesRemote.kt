package com.dranotix.tickets.transfer.inapp.invites.data.remote

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel

/**
 * Where the invites repository fetches the member's pending transfer invites from (the tickets
 * API, through InvitesApi).
 */
internal interface InvitesRemote {
    suspend fun fetchInvites(): List<InvitesDataModel>
}
