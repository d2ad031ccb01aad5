/*
 * Use case that deletes one invite by id, which InvitesRepositoryImpl removes from the cache only.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

internal class RemoveInvite(
    private val repository: InvitesRepository
) {

    suspend operator fun invoke(inviteId: String) = repository.removeInvite(inviteId)
}
