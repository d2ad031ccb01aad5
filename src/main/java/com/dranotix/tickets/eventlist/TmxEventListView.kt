package com.dranotix.tickets.eventlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.common.ErrorFragment
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.newarchitecture.util.collectWithLifecycle
import com.dranotix.tickets.newarchitecture.util.mapState
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.invites.di.InvitesDIFactory
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesViewModel
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesViewModelProviderFactory
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * One page of the events screen (EventsPagerAdapter): the member's upcoming or past events, as
 * the shared EventsViewModel loaded them. A tap on an event opens its tickets.
 */
class TmxEventListView : Fragment(), TicketsSdkKoinComponent {

    /** Told when the member taps an event; actionButton is true for the event's action button. */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: TmxEventListModel.EventInfo, actionButton: Boolean)
    }

    private val eventsViewModel by activityViewModel<EventsViewModel>()

    private val screenType: EventsScreenType by lazy {
        EventsScreenType.valueOf(
            requireArguments().getString(ARG_SCREEN_TYPE) ?: EventsScreenType.UPCOMING.name
        )
    }

    internal lateinit var adapter: TmxEventListAdapter
        private set

    private val interactionListener = object : OnListFragmentInteractionListener {
        override fun onListFragmentInteraction(item: TmxEventListModel.EventInfo, actionButton: Boolean) {
            val eventId = item.mEventId ?: return
            TicketsSDKSingleton.jumpToOrderOrEvent(
                requireContext(),
                eventId,
                TicketsSDKSingleton.ActionType.view
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = TmxEventListAdapter(
            emptyList(),
            interactionListener,
            { refreshEventList() },
            requireContext()
        )
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TmxEventListView.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventsViewModel.uiState
            .mapState { if (screenType == EventsScreenType.PAST) it.pastEvents else it.upcomingEvents }
            .collectWithLifecycle(viewLifecycleOwner) { events ->
                // Nothing loaded yet leaves the list as it is; an empty load shows the no-events card.
                when {
                    events == null -> Unit
                    events.isEmpty() -> adapter.setNoEventsState(screenType)
                    else -> adapter.swapList(events)
                }
            }
        if (screenType == EventsScreenType.UPCOMING) listenInvites()
    }

    private val invitesViewModelFactory: InvitesViewModelProviderFactory by inject()

    /**
     * The upcoming page also lists the member's incoming transfers (invites). Its list view model
     * puts the invite events on the SDK's invites bus; the invites view model handles them and
     * its states go back on the bus, where InvitesScreen reads them.
     */
    private fun listenInvites() {
        val bus = TicketsSDKSingleton.invitesBusManager
        val invitesViewModel = ViewModelProvider(this, invitesViewModelFactory)[InvitesViewModel::class.java]
        val listViewModel = ViewModelProvider(
            this,
            TmxEventListViewModel.Factory(TmxEventListViewModel(TicketsSDKSingleton.eventListBusManager, bus, screenType))
        )[TmxEventListViewModel::class.java]
        adapter.inviteViewCallback = object : InviteViewCallback {
            override val onAccept: (InviteItem) -> Unit = {
                listViewModel.dispatchInviteEvent(InvitesEvents.AcceptInvite(it.inviteId, it.eventId, it.orderId, it.source))
            }
            override val onDetails: (InviteItem) -> Unit = {
                listViewModel.dispatchInviteEvent(
                    InvitesEvents.ViewInviteDetails(
                        it.senderName, it.senderLastName, it.senderEmail, it.note, it.eventId, it.inviteId, it.orderId,
                        it.showTransferInviteDetails, it.source, it.eventName, it.eventImage, it.eventDate, it.eventPlace, it.eventCity
                    )
                )
            }
        }
        InvitesDIFactory(this, listViewModel).screenController.listenEvents()
        // Events dispatched before this view (the bus replays them) were handled already.
        val events = bus.events.drop(bus.events.replayCache.size)
        viewLifecycleOwner.lifecycleScope.launch { events.collect { invitesViewModel.dispatch(it) } }
        invitesViewModel.getInvites().observe(viewLifecycleOwner) { state ->
            viewLifecycleOwner.lifecycleScope.launch { bus.setState(state) }
        }
        listViewModel.dispatchInviteEvent(InvitesEvents.LoadInvites(false))
    }

    internal fun swapInvitesList(invites: List<InviteItem>) = adapter.swapInvitesList(invites)

    internal fun getInviteAtPosition(inviteId: String): InviteItem? = adapter.getInvite(inviteId)

    /** With no events and no invites, the page shows its no-events card. */
    internal fun reportError(error: ErrorFragment.Error) = adapter.setNoEventsState(screenType)

    /** Loads the events again; skipCache is kept for callers that ask for a fresh load. */
    fun refreshEventList(skipCache: Boolean = true) {
        eventsViewModel.invoke(EventsViewModel.Intent.Refresh)
    }

    companion object {
        private const val ARG_SCREEN_TYPE = "events_screen_type"

        @JvmStatic
        internal fun newInstance(screenType: EventsScreenType): TmxEventListView =
            TmxEventListView().apply { arguments = bundleOf(ARG_SCREEN_TYPE to screenType.name) }
    }
}
