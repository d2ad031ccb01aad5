/*
 * Wraps a cancel lambda in a callback class that forwards each invocation unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

internal class CancelSelectionCallback(private val onCancelTicketSelection: () -> (Unit)) :
    () -> (Unit) {
    override fun invoke() = onCancelTicketSelection.invoke()
}
