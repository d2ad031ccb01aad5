/*
 * Gson model for an event's end, with dates kept as unparsed strings.
 */
package com.dranotix.discoveryapi

data class EventEndResponse(
    var approximate: Boolean = false,
    var dateTime: String? = null,
    var localDate: String? = null,
    var noSpecificTime: Boolean = false
)
