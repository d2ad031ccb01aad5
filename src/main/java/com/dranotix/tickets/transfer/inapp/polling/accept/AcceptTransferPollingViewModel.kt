/*
 * Drives accept-transfer polling as intents folded into state. StartPolling is reduced to a
 * loading state with any old error cleared, and process runs the polling use case with the
 * intent's key, rate and invite id. Process then returns a follow-up intent, PollingCompleted or
 * PollingFailed, built from the BaseResult. Reduce turns that intent into the final status, key or
 * error message.
 */
package com.dranotix.tickets.transfer.inapp.polling.accept

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

internal class AcceptTransferPollingViewModel(
    private val acceptTransferPollingUseCase: AcceptTransferPollingUseCase
) : BaseViewModel<AcceptTransferPollingViewModel.AcceptTransferIntent, AcceptTransferPollingViewModel.AcceptTransferState>(
    AcceptTransferState()
) {

    /**
     * Only StartPolling does work here, and the call suspends until the use case returns; any
     * other intent returns null, so no follow-up intent is produced.
     */
    override suspend fun process(
        state: AcceptTransferState,
        intent: AcceptTransferIntent
    ): AcceptTransferIntent? {
        return when (intent) {
            is AcceptTransferIntent.StartPolling -> {
                val res = acceptTransferPollingUseCase.invoke(
                    intent.pollingKey,
                    intent.pollingRate,
                    intent.inviteId,
                )
                // A success value that is not TransferPollingResponse.Accept fails the cast and
                // throws. Every non-success result becomes PollingFailed carrying its error, so
                // errorMessage says why.
                when (res) {
                    is BaseResult.Success -> AcceptTransferIntent.PollingCompleted(res.value as TransferPollingResponse.Accept)
                    is BaseResult.SpecificError -> AcceptTransferIntent.PollingFailed(Exception(res.error.toString()))
                    is BaseResult.GenericError -> AcceptTransferIntent.PollingFailed(res.exception ?: Exception(res.message))
                    is BaseResult.NetworkError -> AcceptTransferIntent.PollingFailed(Exception(res.message))
                }
            }
            else -> null
        }
    }

    /**
     * A pure mapping from the current state and intent to a new state, using copy so that fields
     * the intent does not touch are kept.
     */
    override fun reduce(
        state: AcceptTransferState,
        intent: AcceptTransferIntent
    ): AcceptTransferState {
        return when (intent) {
            is AcceptTransferIntent.StartPolling -> state.copy(isLoading = true, errorMessage = null)
            is AcceptTransferIntent.PollingCompleted -> state.copy(
                isLoading = false,
                pollingStatus = intent.response.acceptTransferStatus,
                pollingKey = intent.response.pollingKey,
                errorMessage = null
            )
            is AcceptTransferIntent.PollingFailed -> state.copy(
                isLoading = false,
                errorMessage = intent.error?.message
            )
        }
    }

    sealed class AcceptTransferIntent : BaseIntent {
        /**
         * Carries everything the use case needs to start polling for one invite.
         */
        data class StartPolling(
            val pollingKey: String,
            val pollingRate: Long,
            val inviteId: String,
        ) : AcceptTransferIntent()
        data class PollingCompleted(val response: TransferPollingResponse.Accept) : AcceptTransferIntent()
        data class PollingFailed(val error: Throwable? = null) : AcceptTransferIntent()
    }

    /**
     * Every field has a default, so the initial state is idle with no status, key or error.
     */
    data class AcceptTransferState(
        val isLoading: Boolean = false,
        val pollingStatus: PollingTransferStatus? = null,
        val pollingKey: String? = null,
        val errorMessage: String? = null
    ) : BaseState
}
