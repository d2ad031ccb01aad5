/*
 * Holds mutable, process-wide state for an optional custom no-event button.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context

internal object TicketsUiSingleton {

    var noEventButtonState = NoEventButtonState()

    /**
     * True only when both parts are set: non-empty text and a non-null destination.
     */
    fun hasCustomNoEvent() = noEventButtonState.noEventButtonText.isNotEmpty() &&
            noEventButtonState.noEventButtonDestination != null

    fun setNoEventButton(text: String, destination: (Context) -> Unit) {
        noEventButtonState.noEventButtonText = text
        noEventButtonState.noEventButtonDestination = destination
    }
}
