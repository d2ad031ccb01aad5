/*
 * Builds the invites view model from seven injected use cases, so that ViewModelProvider can
 * create it and keep it across configuration changes. The factory ignores the requested class and
 * always returns an InvitesViewModel.
 */
package com.dranotix.tickets.transfer.inapp.invites.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite

internal class InvitesViewModelProviderFactory(
    private val getInvites: GetInvites,
    private val removeInvite: RemoveInvite,
    private val areInvitesBeignAccepted: AreInvitesBeingAccepted,
    private val eventDetailsUseCase: GetEventDetails,
    private val acceptTicketUseCase: AcceptTicket,
    private val subscribeAcceptTicketUseCase: SubscribeAcceptTicket,
    private val acceptTransferPollingUseCase: AcceptTransferPollingUseCase
) : ViewModelProvider.Factory {
    /**
     * Because T is erased, this cast never fails inside create. If a caller requests any class
     * other than InvitesViewModel, the ClassCastException is thrown only where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InvitesViewModel(
            getInvites,
            removeInvite,
            areInvitesBeignAccepted,
            eventDetailsUseCase,
            acceptTicketUseCase,
            subscribeAcceptTicketUseCase,
            acceptTransferPollingUseCase
        ) as T
    }
}
