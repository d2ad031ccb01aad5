package com.dranotix.discoveryapi.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Date.getISO8601GMTStringFromDate(): String {
    // Locale.US keeps the digits ASCII whatever the device locale is.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    dateFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
    return dateFormat.format(this)
}

/**
 * Day, abbreviated month, year, two spaces, 24-hour time, then " GMT" (the cookie expiry form the
 * cookie data source writes), as the purchase SDK's Date.toGMT.
 */
fun Date.toGMT(): String {
    val sdf = SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.US)
    sdf.timeZone = java.util.TimeZone.getTimeZone("GMT")
    return sdf.format(this).plus(" GMT")
}
