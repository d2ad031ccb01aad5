/*
 * Supplies nine TicketUIItem values that vary type, typeDescription, isFaceValue,
 * isGeneralAdmission and seatTypeString, including null type and description, for one preview
 * each.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Provides various ticket types and descriptions including null values.
 */
class WayfinderTicketSeatTypePreviewParameterProvider : PreviewParameterProvider<TicketUIItem> {
    /**
     * Section, row and seat keep their defaults, so only the listed fields change between
     * previews, and with no backgroundColor every item has hasVirtualWbColor false. Only the
     * fourth and fifth entries set isGeneralAdmission, and only the sixth overrides
     * seatTypeString, which otherwise stays empty. The fifth has both type and typeDescription
     * null. The last two entries are identical except for isFaceValue, isolating that flag's
     * effect.
     */
    override val values = sequenceOf(
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = "VIP Premium Access",
            isFaceValue = true
        ),
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = null,
            isFaceValue = false
        ),
        createTicketUIItem(
            type = null,
            typeDescription = "VIP Premium Access Suite",
            isFaceValue = true
        ),
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = "Floor Access",
            isGeneralAdmission = true,
            isFaceValue = true
        ),
        createTicketUIItem(
            type = null,
            typeDescription = null,
            isGeneralAdmission = true,
            isFaceValue = false
        ),
        createTicketUIItem(
            type = "VIP Ticket",
            typeDescription = "Premium Reserved Seating",
            seatTypeString = "RESERVED",
            isFaceValue = true
        ),
        createTicketUIItem(
            type = "Platinum VIP",
            typeDescription = "VIP Premium Access Suite With Extended Benefits",
            isFaceValue = false
        ),
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = "Regular Access",
            isFaceValue = true
        ),
        createTicketUIItem(
            type = "Standard Ticket",
            typeDescription = "Regular Access",
            isFaceValue = false
        )
    )
}
