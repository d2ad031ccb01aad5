/*
 * Pairs assignment details with the isArchtics flag that the repository calls also take.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model

data class AssignDetailsSource(
    val assignDetails: AssignDetails,
    val isArchtics: Boolean
)
