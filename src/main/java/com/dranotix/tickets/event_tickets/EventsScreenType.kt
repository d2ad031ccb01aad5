/*
 * Tells an upcoming-events screen apart from a past-events screen.
 */
package com.dranotix.tickets.event_tickets

enum class EventsScreenType {
    UPCOMING,
    PAST
}
