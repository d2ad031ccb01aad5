/*
 * Maps the network detail response to the data-layer entity, keeping the event id, name and image
 * url, and flattening each ticket into one labelled line.
 */
@file:JvmName("AssignDetailsResponseKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity

fun AssignDetailsResponse.toData(psdkBridge: PSDKBridge) : AssignDetailsEntity = AssignDetailsEntity(
    eventId = eventId,
    eventTitle = name,
    eventDescription = psdkBridge.getEventDetailsDescription(this),
    eventImage = eventImage?.url,
    tickets = tickets.map {
        // For example, section 101, row C and seat 5 become "Sec 101, Row C, Seat 5".
        AssignDetailsEntity.TicketEntity(
            title = "Sec ${it.sectionLabel}, Row ${it.rowLabel}, Seat ${it.seatLabel}",
            isDependant = it.dependent
        )
    }
)
