/*
 * Field-by-field mappers between the data-layer entity and the cache model, module-internal and
 * exposed to the JVM under the PendingAssignCacheKt class name.
 */
@file:JvmName("PendingAssignCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

/**
 * Copies all nine fields unchanged, so cache removal matches an entry only when every field
 * agrees.
 */
internal fun PendingAssignEntity.toCache() = with(this) {
    PendingAssignCache(
        eventId = eventId,
        assignId = assignId,
        ticketCount = ticketCount,
        eventTitle = eventTitle,
        imageUrl = imageUrl,
        time = time,
        venueName = venueName,
        city = city,
        source = source
    )
}

internal fun PendingAssignCache.toData() = with(this) {
    PendingAssignEntity(
        eventId = eventId,
        assignId = assignId,
        ticketCount = ticketCount,
        eventTitle = eventTitle,
        imageUrl = imageUrl,
        time = time,
        venueName = venueName,
        city = city,
        source = source
    )
}
