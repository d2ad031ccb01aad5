/*
 * Loads an event's tickets and deletes the two serialized ticket store files used by the resell
 * and send flows. fetchTickets runs the fetcher in viewModelScope and posts its Either, a String
 * error or a Response, to tickets, which observers read as read-only LiveData. Factory hands back
 * the one instance it was built with.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TicketsContainerViewModel(
    private val ticketsFetcher: TicketsFetcher,
    private val ticketsTempFilesDeleter: FileDeleter
) : ViewModel() {
    private val mutableTickets = MutableLiveData<Either<String, TicketsFetcher.Response>>()
    val tickets: LiveData<Either<String, TicketsFetcher.Response>> get() = mutableTickets

    /**
     * withContext waits for both child launches, so the call returns only after both deletions
     * finish, and they run concurrently on IO.
     */
    suspend fun deleteTempFiles() = withContext(Dispatchers.IO) {
        launch {
            ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_store_for_resell_flow.ser")
        }
        launch {
            ticketsTempFilesDeleter.deleteFile("presence_sdk_tickets_store_for_send_flow.ser")
        }
    }

    fun fetchTickets(eventInfo: TmxEventListModel.EventInfo, isNfcSupported: Boolean) {
        viewModelScope.launch {
            mutableTickets.value = ticketsFetcher.fetchTickets(eventInfo, isNfcSupported)
        }
    }

    class Factory(private val viewModel: TicketsContainerViewModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }
}
