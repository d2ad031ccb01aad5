/*
 * Groups the upcoming and past event data, and either one may be absent.
 */
package com.dranotix.tickets.event_tickets

data class EventsData(
    val upcomingEvents: EventData?,
    val pastEvents: EventData?
)
