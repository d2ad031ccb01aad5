package com.dranotix.prepurchase.data

/**
 * The event the discovery page opens (its "didLoadEvent" payload, read by Gson), or one the SDK
 * builds from an intercepted event link: the event id and the country code of its market.
 * Written for this build from its callers (the JS interface, the view models' openEventDetails
 * and the pre-purchase fragments).
 */
data class EventDetail(
    val eventID: String? = null,
    val countryCode: String? = null
)
