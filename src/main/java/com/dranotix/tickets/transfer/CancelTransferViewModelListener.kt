/*
 * Adapts the callback-style TmxCancelTransferListener to CancelTransferViewModel. Each callback
 * sends exactly one intent by invoking the view model as a function. ticketId is fixed at
 * construction and is used only on the web-page path.
 */
package com.dranotix.tickets.transfer

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel

/**
 * Hands the results of [TmxCancelTransferView]'s cancel to the tickets pager's
 * [CancelTransferViewModel], whose state the pager observes (completion, error, the web page).
 */
internal class CancelTransferViewModelListener(
    private val viewModel: CancelTransferViewModel,
    private val ticketId: String?
) : TmxCancelTransferListener {

    /**
     * Both the response body and the event source are ignored, so any response, even a null body,
     * counts as success.
     */
    override fun onTransferCancelResponse(responseBody: TmxCancelTransferResponseBody?, eventSource: EventSource) {
        viewModel(CancelTransferViewModel.Intent.CancelTransferCompleted(BaseResult.Success(Unit)))
    }

    override fun onTransferCancelError() {
        // No error detail is available here, so the view model receives a generic error.
        viewModel(CancelTransferViewModel.Intent.CancelTransferCompleted(BaseResult.GenericError()))
    }

    override fun showCancelWebPage(eventId: String, eventSource: EventSource, isHostTransfer: Boolean, isNewLibrary: Boolean) {
        // Only eventId and the stored ticketId are passed on. eventSource, isHostTransfer and
        // isNewLibrary are dropped, and the second argument is always null.
        viewModel(CancelTransferViewModel.Intent.CancelTransferViaWebView(eventId, null, ticketId))
    }
}
