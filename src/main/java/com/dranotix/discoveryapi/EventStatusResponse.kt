/*
 * Gson model wrapping an event status code as a nullable string.
 */
package com.dranotix.discoveryapi

data class EventStatusResponse(
    var code: String? = null
)
