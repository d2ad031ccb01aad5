/*
 * Use case that reports whether invites are currently being accepted, asking the repository
 * directly.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository

internal class AreInvitesBeingAccepted(
    private val repository: InvitesRepository
) {

    suspend operator fun invoke(): Boolean = repository.areInvitesBeingAccepted()
}
