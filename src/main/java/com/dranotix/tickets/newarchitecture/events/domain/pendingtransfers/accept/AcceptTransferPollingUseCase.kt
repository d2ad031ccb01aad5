/*
 * Polls the repository on the IO dispatcher for the state of an invite acceptance until it reaches
 * a final state. Each round asks getPollingStatus with an Accept polling type. COMPLETED ends the
 * loop with the response and FAILED ends it with AcceptTransferFailed. ACCEPTED keeps polling,
 * using the rate the reply carries. A failed request or a thrown exception ends the loop with a
 * generic error, so the loop ends only on one of these outcomes.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AcceptTransferPollingUseCase(
  val pendingTransfersRepository: PendingTransfersRepository
) {

  suspend operator fun invoke(
    pollingKey: String,
    initialPollingRate: Long,
    inviteId: String
  ): BaseResult<TransferPollingResponse.Accept, PendingTransferError> =
    withContext(Dispatchers.IO) {
      // Starts at the rate from the accept call and is replaced whenever an ACCEPTED reply brings
      // a new one.
      var currentPollingRate = initialPollingRate
      // null means keep polling, and any non-null value ends the loop and is returned.
      var currentStatus: BaseResult<TransferPollingResponse.Accept, PendingTransferError>? = null
      while (currentStatus == null) {
        currentStatus =
          try {
            val pollingResult =
              pendingTransfersRepository.getPollingStatus(TransferPollingType.Accept(pollingKey))
            if (pollingResult.isSuccess()) {
              when (val response = (pollingResult as BaseResult.Success).value) {
                is TransferPollingResponse.Accept -> {
                  when (response.acceptTransferStatus) {
                    PollingTransferStatus.COMPLETED -> response.toSuccessResult()
                    PollingTransferStatus.FAILED -> {
                      BaseResult.SpecificError(PendingTransferError.AcceptTransferFailed)
                    }
                    PollingTransferStatus.ACCEPTED -> {
                      currentPollingRate = response.pollingRate
                      null
                    }
                  }
                }
                // Any other response type is polled again
                else -> null
              }
            } else {
              // Every non-success result, including a specific or network error, is replaced by
              // this generic error instead of being passed on.
              BaseResult.GenericError("Unexpected transfer polling response")
            }
          } catch (e: Exception) {
            // A thrown exception also stops polling, as a generic error.
            e.toGenericError()
          }
        // Waits only while still pending. For example, with an initial rate of 2000 and an
        // ACCEPTED reply carrying 5000, the next request is sent 5000 ms later.
        currentStatus ?: delay(currentPollingRate)
      }
      currentStatus
    }
}
