/*
 * Builds the invites screen controller for an event list view. It creates the UI and flow action
 * handlers from the fragment, then hands them to InvitesScreen with the view model and the
 * fragment's view lifecycle owner.
 */
package com.dranotix.tickets.transfer.inapp.invites.di

import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesScreen
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesFlowActions
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesFlowActionsImpl
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesUIActions
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesUIActionsImpl

internal class InvitesDIFactory(
    val fragment: TmxEventListView,
    val viewModel: TmxEventListViewModel
) {

    private val uiActions: InvitesUIActions = InvitesUIActionsImpl(fragment)
    private val flowActions: InvitesFlowActions = InvitesFlowActionsImpl(fragment)

    /**
     * Properties initialize top to bottom, so both action handlers exist before this line uses
     * them, and the lifecycle owner is read once, when the factory is built.
     */
    val screenController = InvitesScreen(
        viewModel,
        fragment.viewLifecycleOwner,
        uiActions,
        flowActions
    )
}
