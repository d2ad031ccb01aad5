/*
 * Decides whether an ISO date-time string is at or before the current UTC time.
 */
package com.dranotix.prepurchase.internal.extensions

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

internal fun String?.hasImageExpired(): Boolean {
    return if (this.isNullOrEmpty()) {
        false
    } else {
        val localDateString: LocalDateTime =
            LocalDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
        val currentDateAndTime: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)
        // A time equal to now already counts as expired, while null or empty input never does.
        localDateString.toInstant(ZoneOffset.UTC) <= currentDateAndTime.toInstant(ZoneOffset.UTC)
    }
}
