package com.dranotix.tickets.util

/**
 * Joins entries as key=value pairs separated by '&', without encoding, e.g. {a=1, b=2} gives
 * "a=1&b=2"; an empty map gives an empty string.
 */
fun Map<String, String>.buildUrlPath(): String {
    val sb = StringBuilder()
    for ((index, entry) in this.entries.withIndex()) {
        if (index > 0) {
            sb.append('&')
        }
        sb.append(entry.key).append('=').append(entry.value)
    }
    return sb.toString()
}
