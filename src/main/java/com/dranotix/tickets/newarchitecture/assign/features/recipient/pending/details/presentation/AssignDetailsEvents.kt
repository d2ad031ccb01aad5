/*
 * Sealed set of screen events: loading and accepting carry the same flag, event id and assign id,
 * while the two objects carry no data.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

sealed class AssignDetailsEvents {
    data class LoadDetails(val isArchtics: Boolean, val eventId: String, val assignId: String) :
        AssignDetailsEvents()

    data class AcceptAssign(val isArchtics: Boolean, val eventId: String, val assignId: String) :
        AssignDetailsEvents()

    object OnCloseErrorMessage : AssignDetailsEvents()
    object Finish : AssignDetailsEvents()
}
