/*
 * Builds the confirm handler, which passes onConfirm the available tickets whose ids are marked
 * true in the shared selection state.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.MutableState
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class ConfirmSelectionCallback(
    private val onConfirm: (List<Ticket>) -> (Unit),
    private val availableDependantTickets: List<Ticket>?,
    private val selectedDependantTickets: MutableState<Map<String, Boolean>>
) : () -> (Unit) {

    override fun invoke() {
        // Expects a non-null list, and keeps its order; e.g. map {a=true, b=false} over tickets a,
        // b, c confirms [a].
        onConfirm.invoke(availableDependantTickets!!.filter {
            selectedDependantTickets.value[it.id] == true
        })
    }
}
