package com.dranotix.mobile.discovery.data

/**
 * The page's appviewGoToEventDetailsPage payload, read by Gson. Written from its callers for this
 * build.
 */
data class EventID(val eventID: String = "")
