/*
 * Handles one ticket's toggle: it stores the new flag under that ticket's id in the shared
 * selection state, then passes the whole updated map to an optional listener.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.MutableState
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Toggles the [selectedDependantTickets] map and informs interested in changes [onSelectedTicketsChanged]
 */
internal class DependantTicketToggleCallback(
    private val onSelectedTicketsChanged: ((Map<String, Boolean>) -> (Unit))?,
    private val selectedDependantTickets: MutableState<Map<String, Boolean>>,
    private val ticket: Ticket
) : (Boolean) -> (Unit) {

    override fun invoke(selected: Boolean) {
        // Copies instead of mutating, so the state receives a new map instance; an existing entry
        // for the id is overwritten.
        selectedDependantTickets.value = selectedDependantTickets.value.toMutableMap().apply {
            put(ticket.id, selected)
        }
        onSelectedTicketsChanged?.invoke(
            selectedDependantTickets.value
        )
    }
}
