/*
 * Names three kinds of description shown for resold tickets.
 */
package com.dranotix.tickets.event_tickets

enum class ResoldTicketDescription {
    BUSINESS_DAYS,
    EMAIL,
    PAYOUT_TIMING
}
