/*
 * Flattens a pending assignment response into the data-layer entity; JvmName sets the Java-facing
 * class name that holds this top-level function.
 */
@file:JvmName("PendingAssignResponseKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

/**
 * time tries the override text, then dateTime, then "-"; city joins city and region with a comma,
 * e.g. "Austin, TX".
 */
fun PendingAssignResponse.toData(): PendingAssignEntity = PendingAssignEntity(
    eventId = this.event.eventId,
    assignId = this.assignId,
    ticketCount = this.ticketCount,
    eventTitle = this.event.name,
    imageUrl = this.event.eventImage.url ?: "",
    time = this.event.eventDate.timeOverrideText
        ?: this.event.eventDate.dateTime
        ?: "-",
    venueName = this.event.venue.name,
    city = "${this.event.venue.address.city}, ${this.event.venue.address.region}",
    source = this.ticketSource
)
