/*
 * Builds one list of pending transfers from the repository. A failed fetch adds nothing instead of
 * raising an error, and invites come before assigns.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list

import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository

/**
 * Combines the pending invites (only when transfers are enabled) with the pending assigns.
 */
class GetPendingTransfersUseCase(
    private val pendingTransfersRepository: PendingTransfersRepository,
    private val configManager: ConfigManager
) {
    suspend operator fun invoke(forceUpdate: Boolean): List<PendingTransfer> {
        // Only the assigns call gets forceUpdate. A failed result turns into null here.
        val assignedTickets = pendingTransfersRepository.getPendingAssigns(forceUpdate).getOrNull()
        val pendingTransfers = if(!configManager.isTransferEnabled) emptyList() else {
            pendingTransfersRepository.getPendingInvites().getOrNull()
        }
        // Either null source adds nothing, so if both fetches fail the list is empty.
        return pendingTransfers.orEmpty() + assignedTickets.orEmpty()

    }
}
