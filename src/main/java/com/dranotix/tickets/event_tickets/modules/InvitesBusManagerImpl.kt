/*
 * Backs the invites bus with two MutableSharedFlows and exposes them as read-only SharedFlows, so
 * only the suspend setters can emit.
 */
package com.dranotix.tickets.event_tickets.modules

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InvitesBusManagerImpl : InvitesBusManager {
    /**
     * With replay 1, a new collector immediately receives the most recent state.
     */
    private val _states =
        MutableSharedFlow<InvitesState>(
            replay = 1
        )


    /**
     * With replay 5, a late collector still receives up to the last five events.
     */
    private val _events =
        MutableSharedFlow<InvitesEvents>(
            replay = 5
        )

    override val events = _events.asSharedFlow()

    override val states = _states.asSharedFlow()

    override suspend fun dispatchEvent(event: InvitesEvents) {
        // Under the default SUSPEND overflow, emit suspends while the replay buffer is full and a
        // subscriber has not caught up. With no subscribers it never suspends.
        _events.emit(event)
    }

    override suspend fun setState(state: InvitesState) {
        _states.emit(state)
    }
}
