/*
 * Reacts to each cancel-transfer completion flag of true by having the view's presenter re-enable
 * and then run a tickets refresh.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewCancelCompletedCollector(
    private val view: TmxTicketsPagerView
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        view.run {
            if (value) {
                presenter.enableRefreshTicketsView()
                presenter.handleRefreshTicketsView()
            }
        }
    }
}
