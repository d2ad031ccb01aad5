/*
 * Data holder for one event: two strings, five boolean flags and its tickets; equality compares
 * all eight fields.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Event(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    val isGroupAdmin: Boolean,
    val shouldUseAlternateDependentMessage: Boolean,
    val isTransferEnabled: Boolean,
    val tickets: List<Ticket>,
    val assignToDependentEnabled: Boolean
)
