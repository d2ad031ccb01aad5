package com.dranotix.discoveryapi.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Date.getISO8601GMTStringFromDate(): String {
    // Locale.US keeps the digits ASCII whatever the device locale is.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    return dateFormat.format(this)
}
