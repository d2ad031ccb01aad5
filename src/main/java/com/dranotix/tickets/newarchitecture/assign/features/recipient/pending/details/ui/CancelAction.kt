/*
 * Wraps onCancel as a function object, and calling it forwards the call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

internal class CancelAction(
    private val onCancel: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCancel()
    }
}
