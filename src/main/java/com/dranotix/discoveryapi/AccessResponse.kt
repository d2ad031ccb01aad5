/*
 * Holds optional start and end date-time strings, each paired with an approximate flag.
 */
package com.dranotix.discoveryapi

data class AccessResponse(
    var startDateTime: String? = null,
    var startApproximate: Boolean = false,
    var endDateTime: String? = null,
    var endApproximate: Boolean = false
)
