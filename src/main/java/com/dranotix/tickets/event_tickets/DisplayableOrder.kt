/*
 * Holds an order id with its string-pair sections; having more than one section counts as having
 * additional sections.
 */
package com.dranotix.tickets.event_tickets

data class DisplayableOrder constructor(
    val orderId: String,
    val sections: List<Pair<String, String>>
) {

    fun hasAdditionalSections(): Boolean = sections.size > 1
}
