/*
 * Supplies twelve TicketUIItem values built by createTicketUIItem for wayfinder overlay previews,
 * each differing in vipText, entryGate and backgroundColor. The preview tooling renders one
 * preview per element, in sequence order.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

import androidx.compose.ui.graphics.Color

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Preview parameter provider for various [TicketUIItem] variations.
 */
class WayfinderOverlayPreviewParameterProvider : PreviewParameterProvider<TicketUIItem> {
    /**
     * Every entry passes a non-null backgroundColor, so createTicketUIItem also sets
     * hasVirtualWbColor and isProxyEnabled to true, latitude to 1.0 and stores to two items for
     * all twelve. Entries that omit vipText get the default empty string, the same as the fourth
     * entry's explicit empty value, and only the first overrides type. Colors written as
     * Color(0xFF...) are fully opaque ARGB values.
     */
    override val values = sequenceOf(
        createTicketUIItem(
            type = "VIP Ticket",
            vipText = "Suite vip text gold",
            entryGate = "Enter Through Gate A",
            backgroundColor = Color(0xFF0D0D0D)
        ),
        createTicketUIItem(
            vipText = "Suite vip text gold",
            entryGate = "Low portal enter 615PPM",
            backgroundColor = Color(0xFF505050)
        ),
        createTicketUIItem(
            vipText = "Floor Access",
            entryGate = "Gate 2",
            backgroundColor = Color(0xFFB8B8B8)
        ),
        createTicketUIItem(
            vipText = "",
            entryGate = "VIP Entrance",
            backgroundColor = Color(0xFFFAFAFA)
        ),
        createTicketUIItem(
            entryGate = "Gate 4",
            backgroundColor = Color(0xFF00549E)
        ),
        createTicketUIItem(
            entryGate = "Gate 5",
            backgroundColor = Color(0xFF278828)
        ),
        createTicketUIItem(
            entryGate = "Gate 6",
            backgroundColor = Color(0xFFDC143C)
        ),
        createTicketUIItem(
            vipText = "VIP Lounge Access",
            entryGate = "VIP Gate",
            backgroundColor = Color(0xFF6200EE)
        ),
        createTicketUIItem(
            entryGate = "Gate 7",
            backgroundColor = Color(0xFFFF8C00)
        ),
        createTicketUIItem(
            entryGate = "Gate 8",
            backgroundColor = Color.Yellow
        ),
        createTicketUIItem(
            entryGate = "Gate 9",
            backgroundColor = Color.Cyan
        ),
        createTicketUIItem(
            entryGate = "Gate 10",
            backgroundColor = Color(0xFFFEB3B3)
        )
    )
}
