/*
 * Triggers a tickets refresh when a cancel-transfer result arrives as an error, so the list is
 * reloaded after a failed cancellation.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewCancelErrorCollector(
    private val view: TmxTicketsPagerView
) : FlowCollector<ContentState<out Unit>> {

    override suspend fun emit(value: ContentState<out Unit>) {
        view.run {
            // Every other result state is ignored.
            if (value is ContentState.Error) {
                presenter.enableRefreshTicketsView()
                presenter.handleRefreshTicketsView()
            }
        }
    }
}
