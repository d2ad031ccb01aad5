/*
 * Builds EventDetailsViewModel for a ViewModelProvider, handing it the AcceptTicket use case that
 * was given to the factory.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket

class EventDetailsViewModelProviderFactory(
    private val acceptTicketUseCase: AcceptTicket
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so every request returns an EventDetailsViewModel that shares this
     * factory's single use case.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EventDetailsViewModel(
            acceptTicketUseCase
        ) as T
    }
}
