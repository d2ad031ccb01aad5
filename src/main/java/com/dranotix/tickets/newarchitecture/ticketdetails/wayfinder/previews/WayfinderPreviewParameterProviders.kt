package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

import androidx.compose.ui.graphics.Color

/**
 * Builds a [TicketUIItem] with preview data for Wayfinder components.
 */

fun createTicketUIItem(
    id: String? = "preview-id",
    type: String? = "Standard Ticket",
    typeDescription: String? = "Preview Ticket",
    section: String? = "101",
    row: String? = "A",
    seat: String? = "1",
    seatTypeString: String? = "",
    isGeneralAdmission: Boolean = false,
    isFaceValue: Boolean = true,
    vipText: String? = "",
    entryGate: String? = "Gate 1",
    backgroundColor: Color? = null
) = TicketUIItem(
    id = id,
    iterableId = 0L,
    type = type,
    typeDescription = typeDescription,
    venueName = "Preview Venue",
    wayfindingItem = TicketUIItem.Wayfinding(
        vipInfo = vipText,
        entryGate = entryGate,
        backgroundColor = backgroundColor
    ),
    section = section,
    row = row,
    seat = seat,
    seatTypeString = seatTypeString,
    isFaceValue = isFaceValue,
    opaqueAccommodationIds = emptyList(),
    hasVirtualWbColor = backgroundColor != null,
    isGeneralAdmission = isGeneralAdmission,
    responseServices = emptyList(),
    eventName = "12345",
    tmTicketId = "1234567890",
    latitude = if (backgroundColor != null) 1.0 else 100.0,
    longitude = emptyList(),
    date = "2023-01-01",
    businessObject = null,
    delivery = TmxEventTicketsResponseBody.Delivery(),
    stores = if (backgroundColor != null) listOf("one", "two") else emptyList(),
    guards = emptyList(),
    barcodeState = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
    sharedError = null,
    isProxyEnabled = backgroundColor != null
)
