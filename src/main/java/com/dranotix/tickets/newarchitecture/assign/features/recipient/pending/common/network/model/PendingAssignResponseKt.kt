@file:JvmName("PendingAssignResponseKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model.PendingAssignEntity

/**
 * Date text prefers timeOverrideText, then dateTime, then "-" when both are null. Location joins
 * city and region, e.g. "Austin" and "TX" give "Austin, TX".
 */
fun PendingAssignResponse.toData(): PendingAssignEntity = PendingAssignEntity(
    eventId = this.event.eventId,
    assignId = this.assignId,
    ticketCount = this.ticketCount,
    eventName = this.event.name,
    eventImageUrl = this.event.eventImage.url ?: "",
    eventDateString = this.event.eventDate.timeOverrideText
        ?: this.event.eventDate.dateTime
        ?: "-",
    eventVenueName = this.event.venue.name,
    eventVenueLocation = "${this.event.venue.address.city}, ${this.event.venue.address.region}",
    ticketSource = this.ticketSource
)
