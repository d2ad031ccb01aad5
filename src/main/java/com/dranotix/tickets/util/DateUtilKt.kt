/*
 * Parses the receiver string into a Date using the given pattern and the default locale, returning
 * null when parsing fails.
 */
package com.dranotix.tickets.util

import android.icu.text.SimpleDateFormat
import java.text.ParseException
import java.util.Date
import java.util.Locale

fun String.convertToDate(
    format: String = "yyyy-MM-dd'T'HH:mm:ssZ"
): Date? {

    val formatter = SimpleDateFormat(format, Locale.getDefault())

    return try {
        formatter.parse(this)
    } catch (e: ParseException) {
        null
    }
}
