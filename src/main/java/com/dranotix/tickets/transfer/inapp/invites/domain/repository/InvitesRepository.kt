/*
 * Declares suspending calls to load invites with a forceRefresh flag, remove one invite by id, and
 * check whether invites are being accepted.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.repository

import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

interface InvitesRepository {
    suspend fun getInvites(forceRefresh: Boolean): List<Invite>

    suspend fun removeInvite(inviteId: String)

    suspend fun areInvitesBeingAccepted(): Boolean
}
