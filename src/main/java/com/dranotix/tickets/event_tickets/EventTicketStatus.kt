package com.dranotix.tickets.event_tickets

/**
 * Eight ticket states; ordinal and values() follow this declaration order.
 */
enum class EventTicketStatus {
    REGULAR,
    SENT,
    LISTED,
    CLAIMED,
    SOLD,
    VOIDED,
    CANCELED,
    UPSELL
}
