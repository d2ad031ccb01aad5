/*
 * Turns an event date into display text. One overload formats a LocalDateTime with a fixed
 * pattern, and the other passes an EventDate to DateUtil's DATE_FORMAT_V2 format. Both return null
 * for null input.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.DateUtil
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class FormatEventDateUseCase(
    private val context: Context
) {
    operator fun invoke(date: LocalDateTime?): String? {
        if (date == null) return null
        else {
            // The time part follows the device's 24-hour setting, so 20:30 shows as 8:30 PM on a
            // 12-hour device. Uppercasing puts the day and month names in capitals.
            val formatter = DateTimeFormatter.ofPattern(
                "EEE, dd MMM yyyy \u2022 " +
                    (if (DateUtil.uses24HourFormat(context)) "HH:mm" else "h:mm a")
            )
                .withLocale(Locale.getDefault())
            return date.atZone(ZoneId.systemDefault()).format(formatter).uppercase()
        }
    }

    operator fun invoke(eventDate: TmxEventListResponseBody.EventDate?): String? = if (eventDate != null) DateUtil.getFormattedDate(
        context, eventDate, DateUtil.DateFormatType.DATE_FORMAT_V2
    ) else null
}
