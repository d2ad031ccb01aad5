/*
 * Builds display strings for event dates, times and purchase dates, and measures how far the
 * current clock is from an event's start or end. getFormattedDate is the main path: it resolves
 * the event's zone, takes a start instant from the UTC field, the local date-time or separate date
 * and time fields, and formats date and time with locale-chosen patterns. When both come out empty
 * it reparses the raw ISO strings instead. Multi-day events show a start-to-end date range in
 * place of a time. The millisecond helpers read only the UTC fields, and isGameDay builds on them;
 * the object holds no state besides constants.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

@Suppress("unused", "UNUSED_PARAMETER")
object DateUtil {

    /**
     * Returned by getMillisToEvent when there is no UTC string or it fails to parse; isGameDay
     * reads 0 as "no date", so an event starting at this exact millisecond is treated the same
     * way.
     */
    private const val NOT_AVAILABLE = 0
    private const val TIMEZONE_UTC = "UTC"

    private const val SEPARATOR_DATE_TIME_DEFAULT = ", "
    /**
     * Bullet separator used in the V2 style, both between date and time and inside the V2 date
     * pattern itself.
     */
    private const val SEPARATOR_DATE_TIME_TICKET = " \u2022 "

    /**
     * Skeletons list only the fields wanted; getBestDateTimePattern orders them and adds
     * punctuation for the locale, and the fallback patterns below are used if it gives null.
     */
    private const val DATE_SKELETON_DEFAULT = "EdMMMyyyy"
    private const val DATE_SKELETON_V2 = "EEEdMMMyyyy"

    private const val DATE_FALLBACK_DEFAULT = "E, MMM d yyyy"
    private const val DATE_FALLBACK_V2 = "EEE \u2022 MMM dd, yyyy"

    /**
     * The "j" skeleton letter lets the locale pick 12- or 24-hour hours.
     */
    private const val TIME_SKELETON = "jmm"
    private const val TIME_FALLBACK_24H = "HH:mm"
    private const val TIME_FALLBACK_12H = "h:mm a"

    private const val SEPARATOR_START_END = " - "

    /**
     * 1000 * 60 * 60 = 3,600,000 ms; a day is 86,400,000 ms, which still fits in an Int.
     */
    private const val MILLIS_ONE_HOUR = 1000 * 60 * 60

    const val MILLIS_ONE_DAY = MILLIS_ONE_HOUR * 24

    const val MILLIS_ONE_MINUTE = 60 * 1000

    const val MILLIS_ONE_SECOND = 1000

    /**
     * Duration assumed by calculateEventEndTime when there is no end after the start and no
     * positive duration.
     */
    private const val DEFAULT_EVENT_DURATION_HOURS = 6L

    /**
     * Picks the date skeleton, the fallback pattern and the date-time separator used in
     * formatting.
     */
    enum class DateFormatType {
        DATE_FORMAT_DEFAULT,
        DATE_FORMAT_V2
    }

    /**
     * For a one-day event the result is "date, time" (or "date • time" in V2); for a multi-day
     * event it is "start date - end date" with no time. Returns null for a null event or when
     * nothing could be formatted.
     */
    fun getFormattedDate(context: Context, eventDate: EventDate?, dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT): String? {
        eventDate?.let {
            val sb = StringBuilder()
            // Null when the event's zone is missing or unknown; formatting then keeps whatever
            // zone the parsed value carries.
            val zoneId = getZoneIdIfAvailable(it)
            val eventStartDate = getEventStartDate(it)
            val dateText = getFormattedTimeZoneDate(it, zoneId, eventStartDate, dateFormatVersion)
            val timeText = getFormattedTimeZoneTime(context, it, zoneId, eventStartDate)
            val dateTimeSeparatorText = if (dateFormatVersion == DateFormatType.DATE_FORMAT_DEFAULT) SEPARATOR_DATE_TIME_DEFAULT else SEPARATOR_DATE_TIME_TICKET

            dateText?.let {dText ->
                if (dText.isNotEmpty()) {
                    sb.append(dText)
                }
            }

            // Suffix separator for 1-day events only
            if (dateText?.isNotEmpty() == true && timeText?.isNotEmpty() == true && !it.mIsMultiDayEvent) {
                sb.append(dateTimeSeparatorText)
            }

            // Multi-day events never show a time, even if one was formatted above.
            if (!it.mIsMultiDayEvent) {
                timeText?.let { tText ->
                    if (tText.isNotEmpty()) {
                        sb.append(tText)
                    }
                }
            }

            // Only reached when neither date nor time text was produced, e.g. when no zone could
            // be resolved and time formatting returned null.
            if (sb.isEmpty()) {
                tryGetFormattedDateFromAvailableDateTimes(it.mDate, it.mDateTime, it.mDateTimeUtc, it.mTimeZone, dateFormatVersion)?.let {dText ->
                    sb.append(dText)
                }
            }

            // Suffix end date for multi-day events only
            if (it.mIsMultiDayEvent && sb.isNotEmpty()) {
                // Built the same way as the start, from the end fields of the event.
                val eventEndDate = getEventEndDate(it)
                // The end date uses the same format version as the start date.
                var endDateText = getFormattedTimeZoneDate(it, zoneId, eventEndDate, dateFormatVersion)
                // Falls back to reparsing the end date-time strings directly.
                if (endDateText.isNullOrEmpty()) {
                    endDateText = tryGetFormattedDateFromAvailableDateTimes(it.mDate, it.mEndDateTime, it.mEndDatetimeUtc, it.mTimeZone, dateFormatVersion)
                }
                if (!endDateText.isNullOrEmpty()) {
                    sb.append(SEPARATOR_START_END + endDateText)
                }
            }

            // Empty output is reported as null rather than an empty string.
            return if (sb.isEmpty()) null else sb.toString()
        }
        return null
    }

    /**
     * Parses an ISO date-time with an offset or zone and formats it with the resource pattern; a
     * null input, parse failure or bad pattern all yield null.
     */
    fun getFormattedDateDayMonthYear(context: Context, dateString: String?, locale: Locale = Locale.getDefault()): String? {
        return try {
            if (dateString == null) {
                return null
            }
            val isoDateTime = ZonedDateTime.parse(dateString, DateTimeFormatter.ISO_DATE_TIME)
            val formatPattern = context.getString(R.string.tickets_date_format_day_month_year)
            val localeDateTimeFormatter = DateTimeFormatter.ofPattern(formatPattern).withLocale(locale)
            return localeDateTimeFormatter.format(isoDateTime.withZoneSameInstant(isoDateTime.zone))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike the other formatters this has no try block, so a null or non-ISO mPurchaseDate throws
     * from ZonedDateTime.parse.
     */
    fun getFormattedPurchaseDate(context: Context, ticketDetail: EventTicket, shouldIncludeTime: Boolean = true, locale: Locale = Locale.getDefault(),
                                 dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT): String {
        val isoDateTime = ZonedDateTime.parse(ticketDetail.mPurchaseDate, DateTimeFormatter.ISO_DATE_TIME)
        val dateText = getDateString(isoDateTime, isoDateTime.zone, locale, dateFormatVersion)
        val timeText = if (shouldIncludeTime) getTimeString(context, isoDateTime, isoDateTime.zone, locale) else null

        // Null or blank parts are dropped, so with shouldIncludeTime false the result is the date
        // alone with no trailing separator.
        return arrayOf(dateText, timeText)
                .filterNotNull()
                .filter { !it.isBlank() }
                .joinToString(SEPARATOR_DATE_TIME_DEFAULT)
    }

    fun getEventStartDate(eventDate: EventDate?): ZonedDateTime? {
        return getEventDateTime(eventDate, true)
    }

    fun getEventEndDate(eventDate: EventDate?): ZonedDateTime? {
        return getEventDateTime(eventDate, false)
    }

    /**
     * Positive while the start is ahead, negative once it has passed, and 0 when no usable UTC
     * start exists.
     */
    fun getMillisToEventStart(eventDate: EventDate?): Long {
        return getMillisToEvent(eventDate, true)
    }

    private fun getMillisToEventEnd(eventDate: EventDate?): Long {
        return getMillisToEvent(eventDate, false)
    }

    /**
     * Example: start 5 hours ahead gives |5h| < 12h, true; a one-day event that started 13 hours
     * ago gives false. A started multi-day event stays true until its UTC end passes, and is false
     * if that end is missing, since the end millis are then 0.
     */
    fun isGameDay(eventDate: EventDate?, defaultOnEmptyDate: Boolean): Boolean {
        val millisToStart = getMillisToEventStart(eventDate)
        if (eventDate == null || millisToStart == 0L) {
            return defaultOnEmptyDate
        }

        val isFuture = millisToStart > 0
        // Twelve hours on either side of the start, as the absolute value is compared below.
        val eventDurationMillis = MILLIS_ONE_HOUR * 12
        return if (eventDate.mIsMultiDayEvent && !isFuture) {
            getMillisToEventEnd(eventDate) > 0
        } else {
            abs(millisToStart.toDouble()) < eventDurationMillis
        }
    }

    /**
     * Rounds down to the largest whole unit. Example: 150,000 ms is past two minutes and under an
     * hour, so minutes = 2; 90,000 ms gives the singular minute string.
     */
    fun makeIntervalTimeText(resources: Resources, interval: Long): String {
        // Negative intervals also land here and give a negative seconds count.
        if (interval < MILLIS_ONE_MINUTE) {
            val seconds = (interval / MILLIS_ONE_SECOND).toInt()
            return resources.getQuantityString(R.plurals.tickets_seconds, seconds, seconds)
        }

        if (interval < 2 * MILLIS_ONE_MINUTE) {
            // No format arguments are passed, so the singular plural string is returned
            // unformatted.
            return resources.getQuantityString(R.plurals.tickets_minutes, 1)
        }

        if (interval < MILLIS_ONE_HOUR) {
            val minutes = (interval / MILLIS_ONE_MINUTE).toInt()
            return resources.getQuantityString(R.plurals.tickets_minutes, minutes, minutes)
        }

        if (interval < 2 * MILLIS_ONE_HOUR) {
            return resources.getQuantityString(R.plurals.tickets_hours, 1)
        }

        if (interval < MILLIS_ONE_DAY) {
            val hours = (interval / MILLIS_ONE_HOUR).toInt()
            return resources.getQuantityString(R.plurals.tickets_hours, hours, hours)
        }

        if (interval < 2 * MILLIS_ONE_DAY) {
            return resources.getQuantityString(R.plurals.tickets_days, 1)
        }

        val days = (interval / MILLIS_ONE_DAY).toInt()
        return resources.getQuantityString(R.plurals.tickets_days, days, days)
    }

    /**
     * The pattern's "Z" expects a numeric offset such as +0100; the instant is then shown in the
     * device's zone. Null input or any parse or pattern failure gives null.
     */
    fun formatDateTimeForDelayedTicket(pattern: String, datetime: String?, locale: Locale): String? {
        if (datetime == null) {
            return null
        }
        return try {
            val zonedDateTime = ZonedDateTime.parse(datetime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
            val defaultZoneId = ZoneId.systemDefault()
            val newZonedDateTime = zonedDateTime.withZoneSameInstant(defaultZoneId)
            val formatter = DateTimeFormatter.ofPattern(pattern).withLocale(locale)
            formatter.format(newZonedDateTime)
        } catch (e: Exception) {
            null
        }
    }

    // Formats the date with a locale-specific date pattern, in the given zone if there is one
    private fun getDateString(date: ZonedDateTime?, zoneId: ZoneId?, locale: Locale = Locale.getDefault(), dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT): String? {
        // Use Android to figure out the correct local format
        val skeletonString = when (dateFormatVersion) {
            DateFormatType.DATE_FORMAT_V2 -> DATE_SKELETON_V2
            DateFormatType.DATE_FORMAT_DEFAULT -> DATE_SKELETON_DEFAULT
        }
        // The locale's best pattern is preferred; the fixed fallback is used only on a null
        // result.
        val bestOrNull = DateFormat.getBestDateTimePattern(locale, skeletonString)
        val fallback = when (dateFormatVersion) {
            DateFormatType.DATE_FORMAT_V2 -> DATE_FALLBACK_V2
            DateFormatType.DATE_FORMAT_DEFAULT -> DATE_FALLBACK_DEFAULT
        }
        val datePattern = bestOrNull ?: fallback
        val formattedPattern = when (dateFormatVersion) {
            // Example: a locale pattern "EEE, d MMM yyyy" becomes "EEE • d MMM yyyy" in V2.
            DateFormatType.DATE_FORMAT_V2 -> datePattern.replace(SEPARATOR_DATE_TIME_DEFAULT, SEPARATOR_DATE_TIME_TICKET)
            DateFormatType.DATE_FORMAT_DEFAULT -> datePattern
        }

        val pattern = DateTimeFormatter.ofPattern(formattedPattern).withLocale(locale)

        if (date == null) {
            return null
        }
        // With a zone the same instant is shown in that zone's local date; without one the value
        // is formatted in its own zone.
        return if (zoneId != null) pattern.format(date.withZoneSameInstant(zoneId)) else pattern.format(date)
    }

    /**
     * Unlike getDateString, a missing zone also returns null, so no time is shown for events whose
     * zone could not be resolved.
     */
    fun getTimeString(context: Context, date: ZonedDateTime?, zoneId: ZoneId?, locale: Locale = Locale.getDefault()): String? {
        if (date == null || zoneId == null) {
            return null
        }
        val bestOrNull = DateFormat.getBestDateTimePattern(locale, TIME_SKELETON)
        // Fallback pattern follows the device's 12/24-hour setting.
        val timeSkeleton = if (uses24HourFormat(context)) TIME_FALLBACK_24H else TIME_FALLBACK_12H
        return DateTimeFormatter.ofPattern(bestOrNull ?: timeSkeleton, locale).format(date.withZoneSameInstant(zoneId))
    }

    // Regardless of timezone differences, always format the date to device's Locale
    private fun getFormattedTimeZoneDate(eventDate: EventDate, zoneId: ZoneId?, eventStartDate: ZonedDateTime?, dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT): String? {
        // dateOverrideText is a different time, but should still be shown in event's timezone
        if (eventDate.mHasDateOverride && !eventDate.mDateOverrideText.isNullOrEmpty()) {
            // The override is parsed as a date in the event zone; if parsing or formatting fails,
            // the raw override text is shown as is.
            val overrideDate = eventDate.mDateOverrideText?.let { parseToZonedDateTime(TmxConstants.DATE_FORMAT, it, zoneId) }
            val dateText = getDateString(overrideDate, zoneId, dateFormatVersion = dateFormatVersion)
            return if (!dateText.isNullOrEmpty()) dateText else eventDate.mDateOverrideText
        }
        // Format the start date only if it exists
        return getDateString(eventStartDate, zoneId, dateFormatVersion = dateFormatVersion)
    }

    private fun getFormattedTimeZoneTime(context: Context, eventDate: EventDate, zoneId: ZoneId?, eventStartDate: ZonedDateTime?): String? {
        // timeOverrideText is a different time, but should still be shown in the event's timezone
        if (eventDate.mHasTimeOverride && !eventDate.mTimeOverrideText.isNullOrEmpty()) {
            // Same as the date override: unparsable override text is returned unchanged.
            val overrideTime = eventDate.mTimeOverrideText?.let { parseToZonedDateTime(TmxConstants.TIME_FORMAT, it, zoneId) }
            val fullText = getTimeString(context, overrideTime, zoneId)
            return if (!fullText.isNullOrEmpty()) fullText else eventDate.mTimeOverrideText
        }
        // Format the start time (or the plain time) only if it exists
        if (hasStartTime(eventDate)) {
            // When no start could be built, the plain time is parsed alone; an empty time fails to
            // parse, giving null and so no time text.
            val date = eventStartDate ?: parseToZonedDateTime(TmxConstants.TIME_FORMAT, eventDate.mTime ?: "", zoneId)
            return getTimeString(context, date, zoneId)
        }
        return null
    }

    // Returns ZonedDateTime in the timezone in "eventDate", or null if neither "startDate"(or "endDate"),
    // nor "startDateUtc" (or "endDateUtc") are in the "eventDate" object
    private fun getEventDateTime(eventDate: EventDate?, isStartDateTime: Boolean): ZonedDateTime? {
        if (eventDate == null) {
            return null
        }

        // The same zone lookup as in getFormattedDate; null when the event zone is unknown.
        val zoneId = getZoneIdIfAvailable(eventDate)

        // Get relevant dates and times
        val dateTime = (if (isStartDateTime) eventDate.mDateTime else eventDate.mEndDateTime) ?: ""
        val dateTimeUtc = (if (isStartDateTime) eventDate.mDateTimeUtc else eventDate.mEndDatetimeUtc) ?: ""
        val date = (if (isStartDateTime) eventDate.mDate else eventDate.mEndDate) ?: ""
        val time = (if (isStartDateTime) eventDate.mTime else eventDate.mEndTime) ?: ""

        // Always prefer dateTimeUtc if it exists
        if (dateTimeUtc.isNotEmpty()) {
            // UTC strings are always read in UTC, whatever the event zone.
            return parseToZonedDateTime(TmxConstants.DATE_TIME_FORMAT, dateTimeUtc, ZoneId.of(TIMEZONE_UTC))
        }
        // Try dateTime next
        else if (dateTime.isNotEmpty()) {
            // A "Z" in the text marks UTC; otherwise the value is read as local time in the event
            // zone.
            if (dateTime.contains("Z")) {
                return parseToZonedDateTime(TmxConstants.DATE_TIME_FORMAT, dateTime, ZoneId.of(TIMEZONE_UTC))
            }
            return parseToZonedDateTime(TmxConstants.DATE_TIME_FORMAT, dateTime, zoneId)
        }
        // Try date/time last (sometimes events don't have either)
        else if (date.isNotEmpty()) {
            // Merges hour and minute from the time field into the date. Example: a date plus
            // "19:30" gives 19:30 that day in the event zone; if the time fails to parse, the date
            // alone is returned.
            val dateOnly = parseToZonedDateTime(TmxConstants.DATE_FORMAT, date, zoneId)
            val timeOnly = parseToZonedDateTime(TmxConstants.TIME_FORMAT, time, zoneId)
            if (dateOnly != null && time.isNotEmpty() && timeOnly != null) {
                return dateOnly.withHour(timeOnly.hour).withMinute(timeOnly.minute)
            }
            return dateOnly
        }
        return null
    }

    // Returns true if dateTime, dateTimeUtc or time are not empty, otherwise false
    private fun hasStartTime(eventDate: EventDate?): Boolean {
        // Mirrors the fields getEventDateTime uses for the start time; a null event yields false.
        return !eventDate?.mDateTimeUtc.isNullOrEmpty() || !eventDate?.mDateTime.isNullOrEmpty() || !eventDate?.mTime.isNullOrEmpty()
    }

    // Gets ZoneId by taking "timezone"(if it exists) as well as TimeZone.getAvailableIDs()
    private fun getZoneIdIfAvailable(eventDate: EventDate?): ZoneId? {
        // ZoneId.of throws on unknown ids, so only ids present in this list are used.
        val availableIds = TimeZone.getAvailableIDs()
        // Only use the event's time zone if Java knows it, as ZoneId.of() would throw otherwise
        val deviceZoneId = if (eventDate?.mTimeZone?.isNotEmpty() == true && availableIds.contains(eventDate.mTimeZone)) ZoneId.of(eventDate.mTimeZone) else null

        return deviceZoneId
    }

    private fun parseToZonedDateTime(dateFormat: DateTimeFormatter, dateText: String, zoneId: ZoneId?): ZonedDateTime? {
        return try {
            // With a null zone the formatter has no override, so text carrying no zone or offset
            // cannot form a ZonedDateTime and null is returned.
            ZonedDateTime.parse(dateText, dateFormat.withZone(zoneId))
        } catch (e: Exception) {
            return null
        }
    }

    private fun tryGetFormattedDateFromAvailableDateTimes(date: String?, dateTime: String?, dateTimeUtc: String?, timeZone: String?, dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT): String? {
        try {
            // An unknown timeZone id makes ZoneId.of throw, which is caught below and gives null.
            val zoneId = if (timeZone?.isNotEmpty() == true) ZoneId.of(timeZone) else ZoneId.systemDefault()
            val dt: ZonedDateTime? = when {
                (dateTime != null && dateTime.isNotEmpty() && dateTime.length > 0) -> {
                    // The no-argument parse expects ISO text with an offset; a plain local
                    // date-time throws and ends in null.
                    ZonedDateTime.parse(dateTime)
                }
                (dateTimeUtc != null && dateTimeUtc.isNotEmpty() && dateTimeUtc.length > 0) -> {
                    ZonedDateTime.parse(dateTimeUtc)
                }
                (date != null && date.isNotEmpty() && date.length > 0) -> {
                    // An ISO local date such as yyyy-MM-dd is taken at midnight in the chosen
                    // zone.
                    val localDate = LocalDate.parse(date)
                    localDate.atStartOfDay(zoneId)
                }
                else -> null
            }
            // The result is formatted in zoneId, so a UTC value may show a different calendar day
            // than in UTC.
            return dt?.let { getDateString(dt, zoneId, dateFormatVersion = dateFormatVersion) }
        } catch (ex: Exception) {
            return null
        }
    }

    @SuppressLint("NewApi")
    fun calculateEventEndTime(startDate: ZonedDateTime?, endDate: ZonedDateTime?,
                              durationInMinutes: Long): Long? {
        // Without a start there is nothing to measure from, so null.
        val startInstant = startDate?.toInstant() ?: return null

        // The end is used only if strictly after the start. Example: no valid end and 90 minutes
        // gives start + 90 min; 0 minutes gives start + 6 hours.
        return if (endDate != null && endDate.toInstant().isAfter(startInstant)) {
            endDate.toInstant().toEpochMilli()
        } else if (durationInMinutes > 0) {
            startInstant.plus(durationInMinutes, ChronoUnit.MINUTES).toEpochMilli()
        } else {
            startInstant.plus(DEFAULT_EVENT_DURATION_HOURS, ChronoUnit.HOURS).toEpochMilli()
        }
    }

    @SuppressLint("NewApi")
    private fun getMillisToEvent(eventDate: EventDate?, isStartDateTime: Boolean): Long {
        // Only the UTC fields are used; local date-time fields never count here.
        val utc = (if (isStartDateTime) eventDate?.mDateTimeUtc else eventDate?.mEndDatetimeUtc) ?: ""
        return if (utc.isEmpty()) {
            NOT_AVAILABLE.toLong()
        } else {
            val zonedEpochTime = parseToZonedDateTime(TmxConstants.DATE_TIME_FORMAT, utc, ZoneId.of(TIMEZONE_UTC))
            // Event instant minus now, so past events give negative values; parse failure gives 0.
            zonedEpochTime?.toInstant()?.toEpochMilli()?.minus(Instant.now().toEpochMilli()) ?: NOT_AVAILABLE.toLong()
        }
    }

    /**
     * Reads the device's 12/24-hour clock setting for this context.
     */
    fun uses24HourFormat(context: Context): Boolean {
        return DateFormat.is24HourFormat(context)
    }
}
