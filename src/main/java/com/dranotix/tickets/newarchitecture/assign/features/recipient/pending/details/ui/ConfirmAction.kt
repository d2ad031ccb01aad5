/*
 * Wraps onConfirm as a function object, and calling it forwards the call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

internal class ConfirmAction(
    private val onConfirm: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
