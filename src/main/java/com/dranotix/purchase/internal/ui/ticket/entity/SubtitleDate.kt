/*
 * Builds a ticket subtitle from an event's date fields and optional venue name. toString picks a
 * pattern from the device's day-first and 24-hour settings through getDeviceFormat. It then
 * formats either a start-to-end range (formatRange, multi-day) or a single start (formatDate), and
 * joins the result with the venue through a string resource. Any formatting exception is caught in
 * toString, which falls back to the venue alone or an empty string.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import android.content.Context
import com.dranotix.purchase.internal.util.DateTimeHelper
import com.dranotix.retail.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timber.log.Timber

internal data class SubtitleDate(
    val dateType: DateType,
    val startDateTime: LocalDateTime?,
    val startDate: LocalDate?,
    val zoneIdString: String?,
    val venueName: String?,
    val localStartTime: String?,
    val endDateTime: LocalDateTime?,
    val endDate: LocalDate?
) {

    /**
     * Formats a span only when both dates exist and differ; otherwise it falls back to a single
     * start using the DEFAULT_DATE pattern, which also carries a time.
     */
    private fun formatRange(context: Context): String {
        val start = startDate
        val end = endDate
        if (start != null && end != null && start != end) {
            val (dayFirst) = DateTimeHelper.getDeviceDateTimeConfig(context)
            val locale = Locale.getDefault()
            val baseFormat = context.getString(
                if (dayFirst) R.string.tm_purchase_default_date_day_first else R.string.tm_purchase_default_date_month_first
            ).replace(Regex(" •$"), "")

            val startFormat = baseFormat
            val formatter = DateTimeFormatter.ofPattern(startFormat, locale)

            val endFormat = "$baseFormat, yyyy" // The range always contains the year on the end date
            val startString = start.format(formatter)
            val endFormatter = DateTimeFormatter.ofPattern(endFormat, locale)
            val endString = end.format(endFormatter)

            return DateTimeHelper.formatToTitleCase(startString + " - " + endString)
        }

        val dateFormat = DateTimeFormatter.ofPattern(
            getDeviceFormat(
                context, DateType.DEFAULT_DATE
            ), Locale.getDefault()
        )
        return formatDate(dateFormat)
    }

    private fun getDeviceFormat(context: Context, dateType: DateType): String {
        val (dayFirst, use24Hr) = DateTimeHelper.getDeviceDateTimeConfig(context)

        // DEFAULT_DATE and MULTI_DAY share a date pattern plus a space and a 12- or 24-hour time
        // pattern; the other types each use one resource pattern chosen by day order alone.
        return when (dateType) {
            DateType.DEFAULT_DATE, DateType.MULTI_DAY -> {
                val dateFormat = context.getString(
                    if (dayFirst) R.string.tm_purchase_default_date_day_first else R.string.tm_purchase_default_date_month_first
                )
                val timeFormat = context.getString(
                    if (use24Hr) R.string.tm_purchase_default_date_24_hr else R.string.tm_purchase_default_date_12_hr
                )
                "$dateFormat $timeFormat"
            }
            DateType.START_DATE_WITH_TBA ->
                context.getString(
                    if (dayFirst) R.string.tm_purchase_start_date_with_tba_day_first else R.string.tm_purchase_start_date_with_tba_month_first
                )
            DateType.TIMED_ENTRY ->
                context.getString(
                    if (dayFirst) R.string.tm_timed_entry_format_day_first else R.string.tm_timed_entry_format_month_first
                )
        }
    }

    private fun formatDate(dateFormat: DateTimeFormatter): String {
        // ZoneId.of throws for unknown zone ids; toString(context) catches the exception.
        val zoneId by lazy { ZoneId.of(zoneIdString) }
        // A non-empty localStartTime is combined with the date part of startDateTime in the event
        // zone; a null or empty localStartTime formats only startDate, and a null startDate yields
        // an empty string.
        return DateTimeHelper.formatToTitleCase(localStartTime?.let {
            if (it.isNotEmpty()) {
                // LocalTime.parse expects ISO text such as "19:30"; the lazy zone is resolved only
                // on this branch, so zoneIdString is never read when no start time is given.
                val zonedDateTime = ZonedDateTime.of(
                    startDateTime?.toLocalDate(),
                    LocalTime.parse(localStartTime),
                    zoneId
                )
                zonedDateTime.format(dateFormat)
            } else {
                val date = startDate?.format(dateFormat)
                date ?: ""
            }
        } ?: run {
            val date = startDate?.format(dateFormat)
            date ?: ""
        })
    }

    /**
     * With a venue, tm_purchase_subtitle is filled with the formatted date and venue; if
     * formatting throws, just the venue is returned.
     */
    fun toString(context: Context): String {
        val dateFormat = DateTimeFormatter.ofPattern(
            getDeviceFormat(context, dateType), Locale.getDefault()
        )

        return venueName?.let { venue ->
            try {
                val formattedDate: String = when (dateType) {
                    DateType.MULTI_DAY -> formatRange(context)
                    else -> formatDate(dateFormat)
                }
                context.getString(
                    R.string.tm_purchase_subtitle, formattedDate,
                    venue
                )
            } catch (e: Exception) {
                Timber.d(e.toString())
                venue
            }
        } ?: run {
            // Without a venue the text is the date alone, or empty if formatting throws.
            try {
                when (dateType) {
                    DateType.MULTI_DAY -> formatRange(context)
                    else -> formatDate(dateFormat)
                }
            } catch (e: Exception) {
                Timber.d(e.toString())
                ""
            }
        }
    }

    companion object {
        private const val DATE_RANGE_SEPARATOR = " - "
        private const val SPACE = " "
    }
}
