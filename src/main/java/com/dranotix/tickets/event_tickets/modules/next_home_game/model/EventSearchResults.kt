package com.dranotix.tickets.event_tickets.modules.next_home_game.model

import com.google.gson.annotations.SerializedName

/**
 * A page of the discovery API's event search: the events found (none when the page has no
 * "_embedded" part), with the names, pictures and start times the next home game module reads.
 */
data class EventSearchResults(
    @SerializedName("_embedded") val embedded: Embedded? = null
) {
    val events: List<Event> get() = embedded?.events.orEmpty()

    data class Embedded(val events: List<Event>? = null)

    data class Event(
        val id: String,
        val name: String,
        val images: List<Image> = emptyList(),
        val dates: Dates? = null
    ) {
        /** The start instant (ISO-8601), or null when the event names none. */
        val startDateTime: String? get() = dates?.start?.dateTime

        data class Image(val ratio: String?, val url: String, val width: Int)

        data class Dates(val start: Start? = null)

        data class Start(val dateTime: String? = null)
    }
}
