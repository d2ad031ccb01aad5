/*
 * Runs the accept-ticket use case and turns each result it emits into an EventDetailsScreenState.
 * The screen observes that state through the read-only eventDetails LiveData. Each result kind
 * maps onto one screen state, and an error state is tagged with the invite id passed to
 * acceptTicket.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class EventDetailsViewModel(
    private val acceptTicketUseCase: AcceptTicket,
) : ViewModel() {

    /**
     * This is written only with postValue, because collection runs on an IO thread; several posts
     * made before the main thread runs are merged, so an observer may see only the last one.
     */
    private val _eventDetails = MutableLiveData<EventDetailsScreenState>()
    val eventDetails: LiveData<EventDetailsScreenState>
        get() = _eventDetails

    /**
     * Each call starts a new coroutine, so repeated calls run side by side; being NonCancellable,
     * an accept once started runs to its end even when the view model is cleared.
     */
    fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ) = viewModelScope.launch(NonCancellable + Dispatchers.IO) {
        acceptTicketUseCase.invoke(inviteId, eventId, orderId, source).collect {
            // Error takes its inviteId from this call's arguments, while PollingRequired copies
            // inviteId and source from the result itself.
            when (it) {
                is AcceptTicketResult.Error -> _eventDetails.postValue(
                    EventDetailsScreenState.Error(
                        errorMsg = it.errorMsg,
                        inviteId = inviteId
                    )
                )

                AcceptTicketResult.Loading -> _eventDetails.postValue(EventDetailsScreenState.Loading)
                AcceptTicketResult.Success -> _eventDetails.postValue(EventDetailsScreenState.Accepted)
                is AcceptTicketResult.PollingRequired ->
                    _eventDetails.postValue(
                        EventDetailsScreenState.PollingRequired(
                            it.pollingKey,
                            it.pollingRate,
                            it.inviteId,
                            it.source
                        )
                    )
            }
        }
    }

}
