/*
 * Holds the state of one event's tickets screen as an immutable State. reduce applies each intent
 * to that State, and process runs the suspending fetch. SelectEvent must set eventInfo before
 * FetchTickets can do anything. The fetch returns an OnTicketsFetched intent, and reducing it
 * stores the response and sets the two dependent-related flags.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.util.Either

internal class EventTicketsViewModel(
    private val dataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>,
) : BaseViewModel<EventTicketsViewModel.Intent, EventTicketsViewModel.State>(State()) {

    sealed class Intent : BaseIntent {
        data class SelectEvent(val eventInfo: EventInfo) : Intent()

        data class FetchTickets(val isNfcSupported: Boolean) : Intent()

        data class OnTicketsFetched(val response: Either<String, TicketsFetcher.Response>) : Intent()

        data object DeleteTempFiles : Intent()
    }

    /**
     * assignToDependentEnabled starts true, but any fetched response without event details turns
     * it false.
     */
    data class State(
        val eventInfo: EventInfo? = null,
        val ticketsResponse: Either<String, TicketsFetcher.Response>? = null,
        val shouldUseAlternateDependentMessage: Boolean = false,
        val assignToDependentEnabled: Boolean = true
    ) : BaseState

    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.SelectEvent -> state.copy(eventInfo = intent.eventInfo)
            is Intent.OnTicketsFetched -> {
                // Both flags are read only from a successful Data response. On an error, or when
                // details are absent, both become false.
                val eventDetails = (intent.response as? Either.Data)?.d?.eventDetails
                state.copy(
                    ticketsResponse = intent.response,
                    shouldUseAlternateDependentMessage = eventDetails?.useAlternateDependentMessaging == true,
                    assignToDependentEnabled = eventDetails?.assignToDependentEnabled == true
                )
            }

            is Intent.FetchTickets -> state

            Intent.DeleteTempFiles -> {
                // The file is deleted directly inside reduce, and the state is left as it was.
                dataStorage.deleteFile("presence_sdk_tickets_store_for_resell_flow.ser")
                state
            }
        }
    }

    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.FetchTickets -> {
                // If no event is selected, process returns null, so nothing is fetched and no
                // follow-up intent is produced.
                val eventInfo = state.eventInfo ?: return null
                // A new fetcher is built from the event info on every fetch.
                val ticketsResponse = TicketsFetcher.Factory()
                    .create(eventInfo)
                    .fetchTickets(eventInfo, intent.isNfcSupported)
                Intent.OnTicketsFetched(ticketsResponse)
            }

            is Intent.OnTicketsFetched,
            is Intent.SelectEvent,
            Intent.DeleteTempFiles
                -> null
        }
    }
}
