package com.dranotix.tickets.event_tickets

/**
 * The labels SeatSupressionManager builds a ticket's section/row/seat texts from: the ticket's
 * own display labels and the screen's default titles. Written from its implementations (the
 * single ticket page, the barcode page and the ticket details helper).
 */
interface SeatSupressionLabels {
    val displaySeatLabel: String
    val displayRowLabel: String
    val displaySectionLabel: String
    val defaultSeatLabel: String
    val defaultRowLabel: String
    val defaultSectionLabel: String
    val generalAdmission: String
}
