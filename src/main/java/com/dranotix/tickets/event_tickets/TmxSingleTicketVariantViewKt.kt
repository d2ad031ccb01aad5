/*
 * Parses date-time text with the given formatter. If parsing fails, it retries once after
 * rewriting an offset such as +0100 as +01:00, and a second failure throws DateTimeParseException.
 */
package com.dranotix.tickets.event_tickets

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

// Turns an offset written as +hhmm into +hh:mm.
fun String.normalizeOffset(): String =
    replace(Regex("([+-]\\d{2})(\\d{2})"), "$1:$2")

fun String.tryParseZonedDateTime(formatter: DateTimeFormatter): ZonedDateTime {
    return try {
        ZonedDateTime.parse(this, formatter)
    } catch (e: DateTimeParseException) {
        ZonedDateTime.parse(normalizeOffset(), formatter)
    }
}
