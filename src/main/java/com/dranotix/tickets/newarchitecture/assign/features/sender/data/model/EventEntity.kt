/*
 * Carries the assign flow's event between the domain and data layers. Both mappers copy each field
 * by name and convert tickets one by one with the TicketEntity mappers, keeping their order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

/**
 * The event of the assign flow in the data layer; the same fields as [Event].
 */
data class EventEntity(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    val isGroupAdmin: Boolean,
    val shouldUseAlternateDependentMessage: Boolean,
    val isTransferEnabled: Boolean,
    val tickets: List<TicketEntity>,
    val assignToDependentEnabled: Boolean
)

fun Event.toData(): EventEntity = EventEntity(
    id = id,
    name = name,
    isBulkCancelEnabled = isBulkCancelEnabled,
    isGroupAdmin = isGroupAdmin,
    shouldUseAlternateDependentMessage = shouldUseAlternateDependentMessage,
    isTransferEnabled = isTransferEnabled,
    tickets = tickets.map { it.toData() },
    assignToDependentEnabled = assignToDependentEnabled
)

/**
 * map builds a new read-only list, so the domain event does not share its ticket list with this
 * entity.
 */
fun EventEntity.toDomain(): Event = Event(
    id = id,
    name = name,
    isBulkCancelEnabled = isBulkCancelEnabled,
    isGroupAdmin = isGroupAdmin,
    shouldUseAlternateDependentMessage = shouldUseAlternateDependentMessage,
    isTransferEnabled = isTransferEnabled,
    tickets = tickets.map { it.toDomain() },
    assignToDependentEnabled = assignToDependentEnabled
)
