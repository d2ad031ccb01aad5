/*
 * Opens the cancel web page when web-view data is present, then sends
 * ClearCancelTransferWebViewData to the view model; clearing happens only after the page is shown.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewCancelWebViewDataCollector(
    private val view: TmxTicketsPagerView
) : FlowCollector<CancelTransferViewModel.CancelTransferViaWebViewData?> {

    override suspend fun emit(value: CancelTransferViewModel.CancelTransferViaWebViewData?) {
        view.run {
            if (value != null) {
                val eventSource = presenter.eventSource
                // With no event source, nothing is shown and the data is left in place, not
                // cleared.
                if (eventSource != null) {
                    showCancelWebPage(
                        eventId = value.eventId,
                        eventSource = eventSource,
                        forcedHostEvent = value.forcedHostEvent,
                        ticketId = value.ticketId
                    )
                    cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.ClearCancelTransferWebViewData)
                }
            }
        }
    }

}
