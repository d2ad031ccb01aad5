/*
 * Pairs the outcome category of a jump-to-order or event request with its string payload.
 */
package com.dranotix.tickets.event_tickets

data class JumpToOrderOrEventResult(
    val resultType: JumpToOrderOrEventResultType,
    val result: String
)
