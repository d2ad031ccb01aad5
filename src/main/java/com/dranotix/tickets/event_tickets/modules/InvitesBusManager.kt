/*
 * Contract for a bus that links invites producers and consumers: producers push through
 * dispatchEvent and setState, and consumers collect the events and states flows.
 */
package com.dranotix.tickets.event_tickets.modules

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.SharedFlow

interface InvitesBusManager {

    val events: SharedFlow<InvitesEvents>

    val states: SharedFlow<InvitesState>

    suspend fun dispatchEvent(event: InvitesEvents)

    suspend fun setState(state: InvitesState)
}
