/*
 * Drives the cancellation of a ticket transfer. An AcceptCancelTransfer intent is handled in
 * process. When configuration forces web transfer for that event source, it becomes a web-view
 * request. Otherwise it logs an analytics event, builds the cancel URL and calls the use case,
 * then emits CancelTransferCompleted with the outcome. reduce maps each intent to state: a loading
 * marker, a completion flag or error, or web-view launch data that ClearCancelTransferWebViewData
 * later sets back to null.
 */
package com.dranotix.tickets.newarchitecture.transfer.ui

import android.os.Bundle
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferUseCase
import com.dranotix.tickets.util.TransferUrlUtils

/**
 * configManager is read only for the two force-web-transfer flags checked in process.
 */
class CancelTransferViewModel internal constructor(
    private val cancelTransferUseCase: CancelTransferUseCase,
    private val configManager: ConfigManager,
) : BaseViewModel<CancelTransferViewModel.Intent, CancelTransferViewModel.State>(State()) {

    /**
     * Builds the cancel URL and passes it with the source to the use case, returning that result
     * unchanged so process can wrap it. For example, with source ARCHTICS the encoded order id is
     * dropped and null is passed as the last URL argument.
     */
    private suspend fun onCancelTransfer(
        transferId: String,
        orderId: String,
        source: EventSource,
        streamingEvent: Boolean,
        eventId: String,
        eventCode: String,
        encodedOrderId: String
    ): BaseResult<Unit, Exception> {
        // The encoded order id is only passed on for host and microflex events
        val url = TransferUrlUtils.getCancelTransferUrl(
            transferId,
            orderId,
            streamingEvent,
            eventId,
            eventCode,
            if (source == EventSource.HOST || source == EventSource.MICROFLEX) encodedOrderId else null
        )

        return cancelTransferUseCase(url, source)
    }

    /**
     * cancelTransferred carries loading and error, while success is shown by
     * isCancelTransferCompleted; after a success cancelTransferred stays at Loading.
     */
    data class State(
        val cancelTransferred: ContentState<Unit>? = null,
        val isCancelTransferCompleted: Boolean = false,
        val cancelTransferViaWebViewData: CancelTransferViaWebViewData? = null
    ) : BaseState

    /**
     * Data needed to run the cancel flow in a web view instead of through the use case.
     */
    data class CancelTransferViaWebViewData(
        val eventId: String,
        val forcedHostEvent: Boolean,
        val intentWebView: android.content.Intent? = null,
        val ticketId: String? = null
    )

    sealed class Intent : BaseIntent {
        data class AcceptCancelTransfer(
            val transferId: String,
            val orderId: String,
            val streamingEvent: Boolean,
            val eventId: String,
            val eventCode: String,
            val encodedOrderId: String,
            val eventSource: EventSource,
            val intentWebView: android.content.Intent? = null,
            val ticketId: String? = null
        ) : Intent()

        data class CancelTransferCompleted(val result: BaseResult<Unit, Exception>) : Intent()
        data class CancelTransferViaWebView(val eventId: String, val intentWebView: android.content.Intent? = null, val ticketId: String? = null) : Intent()
        data object ClearCancelTransferWebViewData : Intent()
    }

    /**
     * Only AcceptCancelTransfer does work here; every other intent yields null, so no follow-up
     * intent is produced.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.AcceptCancelTransfer -> {
                // Sources configured for forced web transfer are cancelled through the web view
                if ((intent.eventSource == EventSource.HOST && configManager.isForceHostWebTransfer)
                    || (intent.eventSource == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer)
                ) {
                    Intent.CancelTransferViaWebView(intent.eventId, intent.intentWebView, intent.ticketId)
                } else {
                    // The analytics event is sent before the request, so it is recorded even when
                    // the cancellation then fails.
                    sendTransferCancelAnalyticEvent(intent.transferId, intent.orderId)
                    val result = onCancelTransfer(
                        transferId = intent.transferId,
                        orderId = intent.orderId,
                        source = intent.eventSource,
                        streamingEvent = intent.streamingEvent,
                        eventId = intent.eventId,
                        eventCode = intent.eventCode,
                        encodedOrderId = intent.encodedOrderId
                    )
                    Intent.CancelTransferCompleted(result)
                }
            }
            else -> null
        }
    }

    override fun reduce(
        state: State,
        intent: Intent
    ): State {
        return when (intent) {
            is Intent.AcceptCancelTransfer -> {
                // Loading is set for every accepted cancel, including one that is redirected to
                // the web view, where nothing in this reducer clears it.
                state.copy(cancelTransferred = ContentState.Loading)
            }
            is Intent.CancelTransferCompleted -> {
                // Success only sets the completion flag; GenericError, NetworkError and
                // SpecificError all map to the same ContentState.Error.
                when (intent.result) {
                    is BaseResult.Success -> state.copy(
                        isCancelTransferCompleted = true
                    )

                    is BaseResult.GenericError,
                    is BaseResult.NetworkError,
                    is BaseResult.SpecificError -> state.copy(cancelTransferred = ContentState.Error())
                }
            }
            is Intent.CancelTransferViaWebView -> {
                // forcedHostEvent is always true here, whichever event source caused the redirect.
                state.copy(cancelTransferViaWebViewData = CancelTransferViaWebViewData(
                    eventId = intent.eventId,
                    forcedHostEvent = true,
                    intentWebView = intent.intentWebView,
                    ticketId = intent.ticketId
                )
                )
            }
            is Intent.ClearCancelTransferWebViewData -> {
                // Resets the web-view data so later states no longer carry a pending web-view
                // request.
                state.copy(cancelTransferViaWebViewData = null)
            }
        }
    }

    /**
     * Reports the cancellation through the shared analytics handler, with the transfer id and
     * order id stored as strings in a Bundle.
     */
    fun sendTransferCancelAnalyticEvent(transferId: String, orderId: String) {
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.actionName,
                Bundle().apply {
                    putString(
                        UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ID.actionDataName,
                        transferId,
                    )
                    putString(
                        UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ORDER_ID.actionDataName,
                        orderId
                    )
                }
            ))
    }
}
