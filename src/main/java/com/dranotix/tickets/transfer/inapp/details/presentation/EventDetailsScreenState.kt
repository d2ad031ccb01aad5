/*
 * Lists the states of the event details screen. The view model posts every state except Idle, and
 * the error and polling states keep the invite id they concern.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import com.dranotix.tickets.eventlist.EventSource

sealed class EventDetailsScreenState {
    object Idle : EventDetailsScreenState()
    object Loading : EventDetailsScreenState()

    object Accepted : EventDetailsScreenState()

    data class Error(
        val errorMsg: String,
        val inviteId: String
    ) : EventDetailsScreenState()

    /**
     * Holds what a caller needs in order to poll: the key, the rate, and the invite and source the
     * polling is for.
     */
    data class PollingRequired(
        val pollingKey: String,
        val pollingRate: Long,
        val inviteId: String,
        val source: EventSource
    ) : EventDetailsScreenState()
}
