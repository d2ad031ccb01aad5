/*
 * Polls the repository for a transfer-creation status until a terminal outcome and returns it as a
 * BaseResult. invoke runs on Dispatchers.IO and waits initialPollingRate before every request.
 * COMPLETED returns the response as a success and FAILED returns a generic error. ACCEPTED swaps
 * in the polling key from the response and waits an extra interval. Any non-success repository
 * result stops polling with a generic error, and there is no attempt limit, so only these
 * outcomes, an exception or cancellation end the loop.
 */
package com.dranotix.tickets.transfer.inapp.polling.create

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class CreateTransferPollingUseCase(
    private val pendingTransfersRepository: PendingTransfersRepository
) {
    suspend operator fun invoke(
        pollingKey: String,
        initialPollingRate: Long
    ): BaseResult<TransferPollingResponse.Create, Exception> =
        withContext(Dispatchers.IO) {
            try {
                // Mutable because an ACCEPTED response supplies the key used for the following
                // requests.
                var requestPollingKey = pollingKey

                while (true) {
                    // With a rate of 2000 ms the first request goes out after 2 s, while after
                    // ACCEPTED or an unexpected response the next one waits 4 s because of the
                    // extra delay in those branches.
                    delay(initialPollingRate)

                    val result = pendingTransfersRepository.getPollingStatus(
                        TransferPollingType.Create(requestPollingKey)
                    )

                    if (result.isSuccess()) {
                        // The cast relies on isSuccess having already established that result is a
                        // Success.
                        when (val data = (result as BaseResult.Success).value) {
                            is TransferPollingResponse.Create -> when (data.transferStatus) {
                                PollingTransferStatus.COMPLETED -> {
                                    return@withContext data.toSuccessResult()
                                }

                                PollingTransferStatus.FAILED -> {
                                    return@withContext BaseResult.GenericError(
                                        message = "Transfer creation failed"
                                    )
                                }

                                PollingTransferStatus.ACCEPTED -> {
                                    // Later requests use this key instead of the caller's original
                                    // one.
                                    requestPollingKey = data.pollingKey
                                    delay(initialPollingRate)
                                }
                            }

                            else -> {
                                // Other responses keep polling.
                                delay(initialPollingRate)
                            }
                        }
                    } else {
                        // Every error variant from the repository ends polling here rather than
                        // retrying.
                        return@withContext BaseResult.GenericError(
                            message = "Unexpected transfer polling response"
                        )
                    }
                }

                // The loop leaves only through a return or an exception, so this line is not
                // reached.
                error("Unreachable")
            } catch (exc: Exception) {
                // Exceptions from delay or the repository become a generic error result instead of
                // propagating to the caller.
                exc.toGenericError()
            }
        }
}
