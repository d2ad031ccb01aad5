/*
 * Supplies Compose preview data for the ticket details screen: one hand-built TicketUI with three
 * ticket items, plus eight variants derived from it. The init block makes each variant by copying
 * the base and mapping every item through copy, overriding a few fields such as
 * barcodeOrMessaging, wayfinding instruction text and colour, wallet and logo flags, or emptied
 * lists. Kotlin runs initialisers in declaration order, so the base ticket is built first and init
 * then assigns values exactly once. A preview that uses this provider receives the nine TicketUI
 * objects in the order they appear in the sequence.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.BreakdownPrice
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.SeatAttributes
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.FanInfoUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketPriceBreakdownUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI

/**
 * Implements PreviewParameterProvider, so the Compose tooling reads values and renders one preview
 * per element. The class has no constructor parameters because every object it hands out is built
 * internally.
 */
class TicketUIPreviewParameterProvider : PreviewParameterProvider<TicketUI> {

    /**
     * Base ticket that every variant copies. The first item fills the optional slots: a long
     * moreInformation text, a transferInfo, an explicit guest flag and a non-empty wayfinding
     * text. The second and third items are identical to each other, with empty wayfinding text and
     * moreInformation and without guest or transferInfo, so those fields take the TicketUIItem
     * constructor defaults. All three items share the same id, row and seat. Fields not passed
     * anywhere here, such as shareAvail, barcodeAvail or instructionTextColor, keep their defaults
     * unless a variant sets them.
     */
    private val ticket =
        TicketUI(
            ticket_title = "TEST EVENT - HOST SAFETIX FOOTBALL GAME",
            event_id = "Event Id",
            subtitle = "this is the subtitle",
            ticketUIItems = listOf(
                TicketUIItem(
                    id = "test id",
                    price = 0L,
                    priceDescription = "Reserved seat ticket",
                    resellerDescription = "Verified Resale",
                    sectionText = "The Grand West Stands",
                    wayfinding = TicketUIItem.Wayfinding(
                        text = "Suite VIP Text Gold",
                        instructionText = "ENTER THROUGH DOOR A",
                    ),
                    sectionMapLegend = "Royal",
                    row = "A",
                    seat = "104",
                    tooltip = "",
                    distributionType = true,
                    vouchers = listOf(
                        VoucherUI(
                            "nec",
                            "constituto",
                            "orci",
                            "quam",
                            "ultrices",
                        ),
                        VoucherUI(
                            "nec",
                            "constituto",
                            "orci",
                            "quam",
                            "ultrices",
                        ),
                    ),
                    distributionGroupTicket = false,
                    isGoogleWalletTicket = false,
                    importantNotes = listOf(
                        "important notes",
                        "another important notes",
                        "last important notes",
                    ),
                    orderNumber = "order_id",
                    barcodeContent = "barcode",
                    barcodeValue = 1.0,
                    priceBreakdowns = listOf(
                        TicketPriceBreakdownUI(
                            "USD",
                            123.0,
                            BreakdownPrice.Description.TicketFaceValue,
                            "Ticket Face Value",
                            "some type",
                        ),
                        TicketPriceBreakdownUI(
                            "USD",
                            12.0,
                            BreakdownPrice.Description.TicketFaceValue,
                            "Fee",
                            "another type",
                        ),
                    ),
                    purchaseDate = "purchaseDate",
                    moreInformation =
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod " +
                            "tempor incididunt ut labore et dolore magna aliqua. Visit www.eventpass.example hurry!. " +
                            "Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris " +
                            "nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in " +
                            "reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla " +
                            "pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia " +
                            "deserunt mollit anim id est laborum.",
                    delivery = Delivery(),
                    ticketTag = listOf("one", "two"),
                    seatAttributesList = listOf(
                        SeatAttributes(
                            "INFORMATION",
                            "value1",
                        ),
                        SeatAttributes("ROW_MESSAGE", "value2"),
                    ),
                    barcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly,
                    guest = false,
                    guestAllotmentLeft = null,
                    showQrCode = true,
                    visibilityMessage = "",
                    privateNoteAvail = false,
                    isAccessible = AccessibleType.SIGHT_HEARING_IMPAIRED,
                    transferInfo = FanInfoUI(
                        "10815",
                        "Mrs Jane Sample",
                    ),
                    showRecLogo = false,
                ),
                TicketUIItem(
                    id = "test id",
                    price = 0L,
                    priceDescription = "Reserved seat ticket",
                    resellerDescription = "Verified Resale",
                    sectionText = "The Grand West Stands",
                    wayfinding = TicketUIItem.Wayfinding(
                        text = "",
                        instructionText = "ENTER THROUGH DOOR A",
                    ),
                    sectionMapLegend = "The Lady Grace Sandpit",
                    row = "A",
                    seat = "104",
                    tooltip = "",
                    distributionType = true,
                    vouchers = listOf(
                        VoucherUI(
                            "nec",
                            "constituto",
                            "orci",
                            "quam",
                            "ultrices",
                        ),
                        VoucherUI(
                            "nec",
                            "constituto",
                            "orci",
                            "quam",
                            "ultrices",
                        ),
                    ),
                    distributionGroupTicket = false,
                    isGoogleWalletTicket = false,
                    importantNotes = listOf(
                        "important notes",
                        "another important notes",
                        "last important notes",
                    ),
                    orderNumber = "order_id",
                    barcodeContent = "barcode",
                    barcodeValue = 1.0,
                    priceBreakdowns = listOf(
                        TicketPriceBreakdownUI(
                            "USD",
                            123.0,
                            BreakdownPrice.Description.TicketFaceValue,
                            "Ticket Face Value",
                            "some type",
                        ),
                        TicketPriceBreakdownUI(
                            "USD",
                            12.0,
                            BreakdownPrice.Description.TicketFaceValue,
                            "Fee",
                            "another type",
                        ),
                    ),
                    purchaseDate = "purchaseDate",
                    moreInformation =
                        "",
                    delivery = Delivery(),
                    ticketTag = listOf("one", "two"),
                    seatAttributesList = listOf(
                        SeatAttributes(
                            "INFORMATION",
                            "value1",
                        ),
                        SeatAttributes("ROW_MESSAGE", "value2"),
                    ),
                    barcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly,
                    guestAllotmentLeft = null,
                    showQrCode = true,
                    visibilityMessage = "",
                    privateNoteAvail = false,
                    isAccessible = AccessibleType.SIGHT_HEARING_IMPAIRED,
                    showRecLogo = false,
                ),
                TicketUIItem(
                    id = "test id",
                    price = 0L,
                    priceDescription = "Reserved seat ticket",
                    resellerDescription = "Verified Resale",
                    sectionText = "The Grand West Stands",
                    wayfinding = TicketUIItem.Wayfinding(
                        text = "",
                        instructionText = "ENTER THROUGH DOOR A",
                    ),
                    sectionMapLegend = "The Lady Grace Sandpit",
                    row = "A",
                    seat = "104",
                    tooltip = "",
                    distributionType = true,
                    vouchers = listOf(
                        VoucherUI(
                            "nec",
                            "constituto",
                            "orci",
                            "quam",
                            "ultrices",
                        ),
                        VoucherUI(
                            "nec",
                            "constituto",
                            "orci",
                            "quam",
                            "ultrices",
                        ),
                    ),
                    distributionGroupTicket = false,
                    isGoogleWalletTicket = false,
                    importantNotes = listOf(
                        "important notes",
                        "another important notes",
                        "last important notes",
                    ),
                    orderNumber = "order_id",
                    barcodeContent = "barcode",
                    barcodeValue = 1.0,
                    priceBreakdowns = listOf(
                        TicketPriceBreakdownUI(
                            "USD",
                            123.0,
                            BreakdownPrice.Description.TicketFaceValue,
                            "Ticket Face Value",
                            "some type",
                        ),
                        TicketPriceBreakdownUI(
                            "USD",
                            12.0,
                            BreakdownPrice.Description.TicketFaceValue,
                            "Fee",
                            "another type",
                        ),
                    ),
                    purchaseDate = "purchaseDate",
                    moreInformation =
                        "",
                    delivery = Delivery(),
                    ticketTag = listOf("one", "two"),
                    seatAttributesList = listOf(
                        SeatAttributes(
                            "INFORMATION",
                            "value1",
                        ),
                        SeatAttributes("ROW_MESSAGE", "value2"),
                    ),
                    barcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly,
                    guestAllotmentLeft = null,
                    showQrCode = true,
                    visibilityMessage = "",
                    privateNoteAvail = false,
                    isAccessible = AccessibleType.SIGHT_HEARING_IMPAIRED,
                    showRecLogo = false
                ),
            ),
            search_attending = 1,
            total_tickets = 1,
            show_ticket_summaries_and_receipt_count = true,
            is_ticket_group_mine_inbox = false,
        )

    /**
     * Declared without an initialiser, which Kotlin accepts because the init block below assigns
     * it on every construction path. As a val it cannot be reassigned. sequenceOf wraps objects
     * that already exist, so iterating values more than once yields the same instances each time.
     */
    override val values: Sequence<TicketUI>

    /**
     * This block reads ticket, so ticket's declaration must stay above it; if the order were
     * reversed, the read would happen before the property is initialised. Every variant rewrites
     * only ticketUIItems, so top-level fields such as ticket_title, search_attending,
     * total_tickets and the summary and inbox flags carry over unchanged through copy.
     * event_ticket_info3 clears each item's instructionText, marks it as a distribution group
     * ticket and switches the barcode area to InAppVerification.
     */
    init {
        // Variants of the base ticket covering the different barcode, wayfinding and flag states
        val event_ticket_info3 = ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map { ticketUIItem ->
                ticketUIItem.copy(
                    wayfinding = ticketUIItem.wayfinding.copy(instructionText = ""),
                    distributionGroupTicket = true,
                    barcodeOrMessaging = BarcodeOrMessaging.InAppVerification,
                )
            },
        )

        // Keeps the base instruction text but sets the same group flag as event_ticket_info3 with
        // a different barcode state, BarCodeAvailableBeforeEvent. Comparing the two previews
        // therefore shows the barcode state together with the instruction text being present or
        // absent.
        val event_ticket_info4 = ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map { ticketUIItem ->
                ticketUIItem.copy(
                    distributionGroupTicket = true,
                    barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
                )
            },
        )

        // Clears instructionText again and marks each item as a Google Wallet ticket.
        // BarcodeAvailableAt receives dateText and timeText as ready-made strings, so the UI shows
        // them as given rather than formatting a timestamp. distributionGroupTicket is set to
        // false explicitly, which matches the base value.
        val event_ticket_info5 = ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map { ticketUIItem ->
                ticketUIItem.copy(
                    wayfinding = ticketUIItem.wayfinding.copy(instructionText = ""),
                    distributionGroupTicket = false,
                    isGoogleWalletTicket = true,
                    barcodeOrMessaging = BarcodeOrMessaging.BarcodeAvailableAt(
                        dateText = "Nov 3",
                        timeText = "2:00 PM",
                    ),
                )
            },
        )

        // Changes only the wayfinding. Each item gets one long instruction text listing several
        // gates, plus an instructionTextColor that the base leaves at its default. Everything else
        // stays as in the base, including BarcodeWalletOnly and the three-item list.
        val event_ticket_info6 = ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map { ticketUIItem ->
                ticketUIItem.copy(
                    wayfinding = ticketUIItem.wayfinding.copy(
                        instructionText = "Club Seating and Premium Access - Enter via the West Stadium Plaza through Gate 12A,  Gate 12B, Gate 12C or Gate 12D ",
                        instructionTextColor = Color(0xFFFFC107),
                    ),
                )
            },
        )

        // Turns distributionType off and sets guest to false on every item. The base passes guest
        // only for the first item, so this variant is where the second and third items receive an
        // explicit false instead of the constructor default.
        val event_ticket_info7 = ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map { ticketUIItem ->
                ticketUIItem.copy(
                    distributionType = false,
                    guest = false,
                )
            },
        )

        // Same overrides as event_ticket_info7 plus an instructionTextColor, while the base
        // instruction text is kept. Previewing info7 and info8 side by side therefore isolates the
        // effect of the colour on the wayfinding line.
        val event_ticket_info8 = ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map { ticketUIItem ->
                ticketUIItem.copy(
                    wayfinding = ticketUIItem.wayfinding.copy(instructionTextColor = Color(0xFF4CAF50)),
                    distributionType = false,
                    guest = false,
                )
            },
        )

        // Most stripped-down variant. priceBreakdowns, ticketTag and seatAttributesList become
        // empty lists and delivery becomes null. shareAvail, barcodeAvail, showLensIcon and
        // showWalletButton are switched off. visibilityMessage and fulfillmentTicketNumber get
        // non-empty values, and barcodeValue moves from the base 1.0 to 2.3. It also uses a second
        // long instruction text with its own colour, so the screen is shown with most sections
        // having nothing to render.
        val event_ticket_info9 = ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map { ticketUIItem ->
                ticketUIItem.copy(
                    wayfinding = ticketUIItem.wayfinding.copy(
                        instructionText = "Club Level Access - use southeast entrance gate 7, gate 8 or gate 9",
                        instructionTextColor = Color(0xFF9C27B0),
                    ),
                    distributionType = false,
                    barcodeValue = 2.3,
                    priceBreakdowns = emptyList(),
                    delivery = null,
                    ticketTag = emptyList(),
                    seatAttributesList = emptyList(),
                    guest = false,
                    visibilityMessage = "delenit",
                    privateNoteAvail = false,
                    shareAvail = false,
                    barcodeAvail = false,
                    showLensIcon = false,
                    showWalletButton = false,
                    fulfillmentTicketNumber = "meliore",
                )
            },
        )

        // Only isGoogleWalletTicket and showRecLogo are set to true. The barcode state stays
        // BarcodeWalletOnly and the wayfinding is unchanged from the base, so this preview shows
        // the wallet and logo flags on top of otherwise default content.
        val event_ticket_info10 = ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map { ticketUIItem ->
                ticketUIItem.copy(
                    isGoogleWalletTicket = true,
                    showRecLogo = true,
                )
            },
        )

        // The order here fixes the order of previews and the index that the tooling associates
        // with each one. There are nine entries with the base first, so for example index 3 is
        // event_ticket_info5. Adding a variant means building it above and listing it here;
        // otherwise it is never shown.
        values = sequenceOf(
            ticket,
            event_ticket_info3,
            event_ticket_info4,
            event_ticket_info5,
            event_ticket_info6,
            event_ticket_info7,
            event_ticket_info8,
            event_ticket_info9,
            event_ticket_info10,
        )
    }

    /**
     * Passes the index straight to the interface's default implementation, so this override adds
     * no labels of its own. Returning a string per index here would name each entry in values; the
     * index matches the position in the sequence above.
     */
    override fun getDisplayName(index: Int): String? {
        return super.getDisplayName(index)
    }

}
