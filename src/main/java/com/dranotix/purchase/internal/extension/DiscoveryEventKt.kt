/*
 * Derives event traits from nullable flags, where null counts as false: date TBA or TBD,
 * timed-entry host type, and multi-day span.
 */
package com.dranotix.purchase.internal.extension

import com.dranotix.discoveryapi.models.DiscoveryEvent

fun DiscoveryEvent.isStartDateMissing(): Boolean {
    return dateTBA == true || dateTBD == true
}

fun DiscoveryEvent.isTimedEntry(): Boolean {
    return hostEventType != null && (hostEventType == "TIMED_ENTRY" || hostEventType == "TIMEDENTRY")
}

fun DiscoveryEvent.hasMultipleDatesAndTimes(): Boolean {
    // Elvis binds tighter than &&, so a null spanMultipleDays becomes false before seriesMaster is
    // checked.
    return spanMultipleDays ?: false && seriesMaster != true
}
