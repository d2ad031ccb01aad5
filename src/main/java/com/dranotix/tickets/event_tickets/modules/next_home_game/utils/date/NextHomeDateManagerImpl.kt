/*
 * Reports whether an ISO-8601 instant string lies strictly after the current system time.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date

import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date

class NextHomeDateManagerImpl : NextHomeDateManager {
    override fun isDatetimeAfterCurrentDate(datetimeString: String): Boolean = try {
        // Parse datetime ISO-8601 to Instant
        val instant: Instant = Instant.from(DateTimeFormatter.ISO_INSTANT.parse(datetimeString))
        // Compare with current datetime
        instant.isAfter(Date().toInstant())
    } catch (ignored: Exception) {
        // Any parse or conversion failure yields false, so malformed input counts as not in the
        // future.
        false
    }
}
