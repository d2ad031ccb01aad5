/*
 * Inputs for an events refresh: connectivity, a member-info flag, the last-updated time, and
 * formatters for the interval and banner text.
 */
package com.dranotix.tickets.event_tickets

data class EventRefreshParams(
    val isDeviceConnected: Boolean,
    val regetMemberInfoIfDirty: Boolean,
    val lastUpdated: Long,
    val makeIntervalTimeText: (Long) -> String,
    val bannerLine1: (String) -> String,
    val bannerLine2: String
)
