/*
 * Routes invite navigation and schedule refreshes to the event list view. Details open
 * TransferInAppDetailsActivity, and both load methods call refreshEventList, passing false for
 * loadEvents and true for loadEventsSkipCache.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.interactions

import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

internal class InvitesFlowActionsImpl(
    private val fragment: TmxEventListView
) : InvitesFlowActions {

    override fun goToDetailsScreen(event: EventDetailUIModel) {
        TransferInAppDetailsActivity.newInstance(fragment, event)
    }

    override fun loadEvents() {
        fragment.refreshEventList(false)
    }

    override fun loadEventsSkipCache() {
        fragment.refreshEventList(true)
    }

}
