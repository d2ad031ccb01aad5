package com.dranotix.discoveryapi

import tl.b_2

/**
 * Every field has a default, so an empty instance is valid.
 */
data class EventDatesResponse(
    var id: String? = null,
    @b_2(value = "access") var access: AccessResponse? = null,
    var start: EventStartResponse? = null,
    var end: EventEndResponse? = null,
    var timezone: String? = null,
    var status: EventStatusResponse? = null,
    var spanMultipleDays: Boolean = false
)
