@file:JvmName("AssignDetailsResponseKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model.AssignDetailsEntity

/**
 * Ticket order follows the response. The image is null when eventImage is absent.
 */
fun AssignDetailsResponse.toData(psdkBridge: PSDKBridge) : AssignDetailsEntity = AssignDetailsEntity(
    eventId = eventId,
    name = name,
    description = psdkBridge.getEventDetailsDescription(this),
    image = eventImage?.url,
    ticketList = tickets.map {
        // For example, section 101, row F, seat 12 gives "Sec 101, Row F, Seat 12".
        AssignDetailsEntity.TicketEntity(
            seatText = "Sec ${it.sectionLabel}, Row ${it.rowLabel}, Seat ${it.seatLabel}",
            isDependent = it.dependent
        )
    }
)
