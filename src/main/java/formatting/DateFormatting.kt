package formatting

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Dates and times in the locale's styles, shown in a given zone. */
object DateFormatting {

    /** [date] in [zoneId], its date in [dateStyle] and its time in [timeStyle] (a null style leaves that part out). */
    fun format(date: ZonedDateTime, dateStyle: FormatStyle?, timeStyle: FormatStyle?, zoneId: ZoneId): String {
        val formatter = when {
            dateStyle != null && timeStyle != null -> DateTimeFormatter.ofLocalizedDateTime(dateStyle, timeStyle)
            dateStyle != null -> DateTimeFormatter.ofLocalizedDate(dateStyle)
            timeStyle != null -> DateTimeFormatter.ofLocalizedTime(timeStyle)
            else -> throw IllegalArgumentException("Either dateStyle or timeStyle must be non-null")
        }
        return date.withZoneSameInstant(zoneId).format(formatter)
    }
}
