/*
 * Accepts a pending transfer and reduces the outcome to Unit success or a PendingTransferError.
 * Assign details go straight to the repository. Invite details go to acceptPendingInvite, and when
 * the repository answers that polling is required, the call suspends inside
 * AcceptTransferPollingUseCase until the transfer completes or fails.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.mapSuccess
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails

class AcceptPendingTransferUseCase(
  private val pendingTransfersRepository: PendingTransfersRepository,
  private val acceptTransferPollingUseCase: AcceptTransferPollingUseCase
) {

  /**
   * Only invites can need polling; assigns return whatever acceptPendingAssign yields, and error
   * results from acceptPendingInvite pass through unchanged.
   */
  suspend operator fun invoke(
    pendingTransferDetails: PendingTransferDetails
  ): BaseResult<Unit, PendingTransferError> =
    when (pendingTransferDetails) {
      is PendingTransferDetails.Assign ->
        pendingTransfersRepository.acceptPendingAssign(pendingTransferDetails)
      is PendingTransferDetails.Invite ->
        when (val result = pendingTransfersRepository.acceptPendingInvite(pendingTransferDetails)) {
          is BaseResult.Success -> {
            // Done already means accepted, so it maps directly to success. PollingRequired hands
            // its key, rate and transferId to the polling loop, and mapSuccess { } drops the
            // Accept response so the caller sees only Unit or the polling error.
            val acceptResult: BaseResult<Unit, PendingTransferError> = when (val status = result.value) {
              is PendingTransfersRepository.PendingTransferAcceptStatus.Done -> Unit.toSuccessResult()
              is PendingTransfersRepository.PendingTransferAcceptStatus.PollingRequired ->
                acceptTransferPollingUseCase(
                  pollingKey = status.pollingKey,
                  initialPollingRate = status.pollingRate,
                  inviteId = status.transferId
                ).mapSuccess { }
            }
            acceptResult
          }
          is BaseResult.SpecificError -> result
          is BaseResult.GenericError -> result
          is BaseResult.NetworkError -> result
        }
    }
}
