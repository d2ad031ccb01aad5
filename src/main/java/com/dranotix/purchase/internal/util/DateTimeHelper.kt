package com.dranotix.purchase.internal.util

import android.content.Context
import android.text.format.DateFormat
import java.util.Locale

object DateTimeHelper {

    private const val REGEX_PATTERN_AM_PM = "^(?i)([ap](?:\\.\\s*m\\.|\\.m\\.|\\.m)|am|pm)$"
    private const val DATE_SKELETON = "MMM d"
    private const val DAY_PREFIX = "d"
    private const val SPACE = " "

    /**
     * Formats a given string into title case, handling specific formats for "a.m." and "p.m." in various cases.
     * No trimming or normalizing is done.
     *
     * @param date The string to be formatted.
     * @return The formatted string in title case.
     */
    fun formatToTitleCase(date: String) = date.split(SPACE)
        .joinToString(SPACE) {
            // Tokens like "am", "a.m" or "p. m." are fully uppercased, so "p.m." becomes "P.M.";
            // other tokens only get their first character title-cased.
            if (REGEX_PATTERN_AM_PM.toRegex().matches(it)) {
                it.uppercase(Locale.getDefault())
            } else {
                it.replaceFirstChar { char -> char.titlecase(Locale.getDefault()) }
            }
        }

    /**
     * Returns (isDayFirst, is24hFormat). Day comes first when the locale's best pattern for "MMM
     * d" starts with "d", such as "d MMM".
     */
    fun getDeviceDateTimeConfig(context: Context): Pair<Boolean, Boolean> {
        val bestPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), DATE_SKELETON)
        val isDayFirst = bestPattern.startsWith(DAY_PREFIX)
        val is24hFormat = DateFormat.is24HourFormat(context)
        return Pair(isDayFirst, is24hFormat)
    }
}
