/*
 * ViewModel that posts refresh requests and invite events onto shared bus managers, and derives
 * view states from what the events bus emits. The UI reads `state` and `invites` straight from
 * those managers, so it sees both the requests posted here and the states derived here. Each
 * loaded-events state is turned into tab counters and, depending on `screenType`, an upcoming or
 * past list state, all written back to the same events bus. When the ViewModel is cleared, it
 * calls `TicketsSDKSingleton.resetBusManagers()`.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.launch

internal class TmxEventListViewModel(
    private val eventsBusManager: EventListBusManager,
    private val invitesBusManager: InvitesBusManager,
    private val screenType: EventsScreenType
) : ViewModel() {

    /**
     * This is the bus manager's own stream, not a copy, so the init collector below also sees the
     * states this class sets.
     */
    val state = eventsBusManager.state
    val invites = invitesBusManager.states

    /**
     * Only posts a `RefreshEventsList` state carrying `params`; the loading itself is done by
     * whatever collects that state from the bus.
     */
    fun refreshEventsList(params: EventRefreshParams) {
        viewModelScope.launch {
            eventsBusManager.setState(
                EventListState.RefreshEventsList(
                    params
                )
            )
        }
    }

    /**
     * Same as `refreshEventsList`, but posts `ForceEventsRefresh` so collectors can tell the two
     * requests apart.
     */
    fun forceEventsRefresh(params: EventRefreshParams) {
        viewModelScope.launch {
            eventsBusManager.setState(
                EventListState.ForceEventsRefresh(
                    params
                )
            )
        }
    }

    /**
     * Launched in `viewModelScope`, so the dispatch is dropped if the ViewModel is already
     * cleared.
     */
    fun dispatchInviteEvent(event: InvitesEvents) {
        viewModelScope.launch {
            invitesBusManager.dispatchEvent(event)
        }
    }

    init {
        // Derives tab counters and the per-screen events state from each loaded events state.
        viewModelScope.launch {
            // The setState calls below run in their own coroutine, so a newer state does not stop
            // them. Only EventsLoaded is acted on; the counter and per-screen states set here are
            // other types and are skipped if they reach this collector.
            state.collect {
                // Example: a loaded state with 3 upcoming events and null past events gives
                // `EventTabCounters(3, 0)`.
                if (it is EventListState.EventsLoaded) viewModelScope.launch {
                    eventsBusManager.setState(
                        EventListState.EventTabCounters(
                            it.events.upcomingEvents?.events?.size ?: 0,
                            it.events.pastEvents?.events?.size ?: 0
                        )
                    )

                    // A null upcoming list and an empty one are treated alike, and both produce
                    // `NoUpcomingEvents`.
                    if (screenType == EventsScreenType.UPCOMING) {
                        val upcoming = it.events.upcomingEvents?.events?.takeIf { events ->
                            events.isNotEmpty()
                        }
                        if (upcoming != null) {
                            eventsBusManager.setState(
                                EventListState.UpcomingEvents(
                                    upcoming
                                )
                            )
                        } else {
                            eventsBusManager.setState(EventListState.NoUpcomingEvents)
                        }
                    }

                    if (screenType == EventsScreenType.PAST) {
                        val past = it.events.pastEvents?.events?.takeIf { events ->
                            events.isNotEmpty()
                        }
                        if (past != null) {
                            eventsBusManager.setState(
                                EventListState.PastEvents(
                                    past
                                )
                            )
                        } else {
                            eventsBusManager.setState(EventListState.NoPastEvents)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands back the prebuilt instance whatever `modelClass` is requested, and the cast is
     * unchecked.
     */
    class Factory(private val viewModel: TmxEventListViewModel) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModel as T
        }
    }

    override fun onCleared() {
        super.onCleared()
        TicketsSDKSingleton.resetBusManagers()
    }
}
