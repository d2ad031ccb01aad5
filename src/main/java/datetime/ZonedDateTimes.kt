@file:JvmName("ZonedDateTimes")

package datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * [text] as a date-time with its zone or offset ([formatter], else ISO, e.g.
 * "2026-07-01T10:00:00+02:00"); null when there is no text or it does not parse.
 */
fun parseZonedDateTime(text: String?, formatter: DateTimeFormatter?): ZonedDateTime? {
    if (text.isNullOrBlank()) return null
    return try {
        ZonedDateTime.parse(text, formatter ?: DateTimeFormatter.ISO_ZONED_DATE_TIME)
    } catch (e: DateTimeParseException) {
        null
    }
}
