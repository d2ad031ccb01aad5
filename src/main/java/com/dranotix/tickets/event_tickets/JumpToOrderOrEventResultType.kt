/*
 * Possible outcomes that a jump-to-order or event request can report.
 */
package com.dranotix.tickets.event_tickets

enum class JumpToOrderOrEventResultType {
    SUCCESS,
    EMPTY_ID,
    NOT_FOUND,
    NETWORK_ERROR
}
