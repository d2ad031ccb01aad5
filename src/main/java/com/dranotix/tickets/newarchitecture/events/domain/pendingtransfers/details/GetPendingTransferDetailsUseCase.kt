/*
 * Fetches a pending transfer's details by choosing the repository call for its kind and returning
 * that call's result unchanged, errors included.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository

class GetPendingTransferDetailsUseCase(
    private val repository: PendingTransfersRepository
) {
    suspend operator fun invoke(pendingTransfer: PendingTransfer): BaseResult<PendingTransferDetails, PendingTransferError> {
        // Because this when is an expression with no else branch, it must cover every
        // PendingTransfer subtype, so adding one fails to compile until a branch is added here.
        return when (pendingTransfer) {
            is PendingTransfer.Assign -> repository.getPendingAssignDetails(pendingTransfer)
            is PendingTransfer.Invite -> repository.getPendingInviteDetails(pendingTransfer)
        }
    }
}
