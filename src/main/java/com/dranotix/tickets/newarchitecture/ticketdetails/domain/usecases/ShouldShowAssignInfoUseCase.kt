package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AssignTicket

/**
 * What the assign banner of an assigned ticket says: true for a ticket assigned to a dependant,
 * false for one assigned to the signed-in user (matched by e-mail or phone), null when neither
 * (no banner text beyond the title).
 */
class ShouldShowAssignInfoUseCase(
    private val psdkBridge: PSDKBridge
) {
    internal operator fun invoke(assign: AssignTicket): Boolean? {
        if (assign.dependant) return true
        val recipient = assign.recipient ?: return null
        val user = psdkBridge.getCurrentUser()
        val isCurrentUser = listOf(
            recipient.email to user.email,
            recipient.phone to user.phone
        ).any { (theirs, mine) ->
            !theirs.isNullOrBlank() && theirs.equals(mine, ignoreCase = true)
        }
        return if (isCurrentUser) false else null
    }
}
