/*
 * Mirrors EventEntity for the in-memory cache and converts between the two. The ticket list is the
 * only difference: it is a var MutableList, so the cache can swap or edit it in place.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity

/**
 * The event of the assign flow as the in-memory cache keeps it. Its ticket list is replaced or
 * cleared as tickets change (TicketsSource).
 */
data class EventCache(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    val isGroupAdmin: Boolean,
    val shouldUseAlternateDependentMessage: Boolean,
    val isTransferEnabled: Boolean,
    var tickets: MutableList<TicketCache>,
    val assignToDependentEnabled: Boolean
)

/**
 * Builds a new MutableList of converted tickets, so later edits to the cache's list never reach
 * the entity it was made from.
 */
fun EventEntity.toCache(): EventCache = EventCache(
    id = id,
    name = name,
    isBulkCancelEnabled = isBulkCancelEnabled,
    isGroupAdmin = isGroupAdmin,
    shouldUseAlternateDependentMessage = shouldUseAlternateDependentMessage,
    isTransferEnabled = isTransferEnabled,
    tickets = tickets.map { it.toCache() }.toMutableList(),
    assignToDependentEnabled = assignToDependentEnabled
)

/**
 * map makes a new list, so the entity is a snapshot, and later changes to this cache's tickets do
 * not show in it.
 */
fun EventCache.toData(): EventEntity = EventEntity(
    id = id,
    name = name,
    isBulkCancelEnabled = isBulkCancelEnabled,
    isGroupAdmin = isGroupAdmin,
    shouldUseAlternateDependentMessage = shouldUseAlternateDependentMessage,
    isTransferEnabled = isTransferEnabled,
    tickets = tickets.map { it.toData() },
    assignToDependentEnabled = assignToDependentEnabled
)
