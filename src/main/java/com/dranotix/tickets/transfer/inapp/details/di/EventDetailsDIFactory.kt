/*
 * Wires the event-details screen by hand. It builds the remote API, repository, UI and flow
 * actions, and an accept-ticket stack, then creates the screen controller with a view model
 * obtained through the activity's ViewModelProvider. Every property is built eagerly in
 * declaration order during construction, so each must be declared after the properties it reads;
 * otherwise it would see null. The invites cache is shared by the public cache property and the
 * accept-ticket repository.
 */
package com.dranotix.tickets.transfer.inapp.details.di

import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModelProviderFactory
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.details.ui.EventDetailsScreen
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActionsImpl
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActionsImpl

internal class EventDetailsDIFactory(
    activity: TransferInAppDetailsActivity,
    requestQueue: TmxNetworkRequestQueue
) {
    /**
     * Uses the same request queue as the accept-ticket API below, so both send through one queue.
     */
    val remote: EventDetailsRemote = EventDetailsApi(
        activity, requestQueue, UserInfoManager.getInstance(), TokenManager.getInstance()
    )
    val cache: InvitesCache = InvitesCacheImpl()
    val repository: EventDetailsRepository = EventDetailsRepositoryImpl(remote)
    val uiActions: EventDetailsUIActions = EventDetailsUIActionsImpl(activity)
    private val flowActions: EventDetailsFlowActions = EventDetailsFlowActionsImpl(activity)
    /**
     * Gets the very same cache instance exposed as the public cache property, not a new one.
     */
    private val acceptTicketRepository: AcceptTicketRepository =
        AcceptTicketRepositoryImpl(AcceptTicketApiImpl(
            requestQueue, UserInfoManager.getInstance(), TokenManager.getInstance()
        ),cache)

    /**
     * Built on the same repository instance as the subscribe interactor on the next line.
     */
    private val acceptTicket = AcceptTicket(acceptTicketRepository)
    private val subscribeAcceptTicket = SubscribeAcceptTicket(acceptTicketRepository)

    /**
     * ViewModelProvider returns a view model already kept for this activity, for example across a
     * configuration change. In that case the factory and its acceptTicket are used only when no
     * view model exists yet.
     */
    val screenController: EventDetailsScreen = EventDetailsScreen(
        activity, ViewModelProvider(
            activity, EventDetailsViewModelProviderFactory(acceptTicket)
        ).get(EventDetailsViewModel::class.java), uiActions, flowActions
    )
}
