package com.dranotix.purchase.internal.extension

import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Converts [value] to a Boolean value.
 *
 * Returns `null` if [value] is empty or not one of "true" or "false" (case-insensitive).
 */
fun String.toBoolean(value: String): Boolean? {
    if(value.isEmpty()) return null
    // Locale.ROOT keeps case folding independent of the device locale.
    if(value.lowercase(Locale.ROOT) == "true") return true
    if(value.lowercase(Locale.ROOT) == "false") return false
    return null
}

/**
 * Parses a string into a `Date` object using the specified format.
 *
 * Returns `null` if the string is null or if parsing fails.
 *
 * Example:
 * ```kotlin
 * val dateStr = "2025-06-01"
 * val date: Date? = dateStr.toDate("yyyy-MM-dd")
 * ```
 */
fun String?.toDate(pattern: String): Date? {
    if (this == null) return null
    return try {
        // Parsing uses the device locale, so month or day names must be in that language.
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
    } catch (e: Exception) {
        Timber.e("$e")
        null
    }
}

fun String?.toQueryMap(): Map<String, String> {
    if (this?.isEmpty() == true) {
        return emptyMap()
    }
    // Example: "a=1&b&c=x=y" gives {a=1, b="", c="x=y"}. A repeated key keeps its last value, and
    // null gives an empty map.
    return this?.split("&")
        ?.asSequence()
        ?.filter { it.isNotEmpty() }
        ?.map { param: String ->
            val parts = param.split("=", limit = 2)
            val key = parts[0].trim()
            val value = if (parts.size > 1) parts[1].trim() else ""
            key to value
        }
        ?.toMap() ?: emptyMap()
}
