/*
 * Reduces a TmEvent to its source, id, series flag, tap event id and host orders, all computed
 * once at construction.
 */
package com.dranotix.tickets.eventlist

data class ShortEvent(private val event: TmxEventListResponseBody.TmEvent) {
    val source: EventSource? = event.source
    /**
     * Host events use hostEventId; all other sources and a null source use mGlobalEventId.
     */
    val eventId: String? = when (source) {
        EventSource.HOST -> event.hostEventId
        EventSource.ARCHTICS,
        EventSource.MICROFLEX,
        EventSource.SPORTXR,
        EventSource.THIRD_PARTY,
        EventSource.THIRD_PARTY_PRIMARY,
        EventSource.THIRD_PARTY_AGENT,
        null -> {
            event.mGlobalEventId
        }
    }
    val isChild: Boolean = event.isSeriesChild
    val tapEventId: String? = if (isChild) event.tapEventId else null
    /**
     * toMutableList makes a new list, so edits here don't reach the event's own list; null stays
     * null.
     */
    val hostOrders: MutableList<TmxEventListResponseBody.HostOrder>? = event.hostOrders?.toMutableList()
}
