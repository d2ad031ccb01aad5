package com.dranotix.tickets.eventlist

/**
 * Orders events that are not postponed before postponed ones.
 */
class EventStatusComparator<T> : Comparator<T> {
    /**
     * false sorts before true, so non-postponed (including null status) come first; the casts
     * throw for non-TmEvent items.
     */
    override fun compare(o: T, o1: T): Int {
        return compareValues(
            (o as TmxEventListResponseBody.TmEvent).eventStatus.equals("POSTPONED", ignoreCase = true),
            (o1 as TmxEventListResponseBody.TmEvent).eventStatus.equals("POSTPONED", ignoreCase = true)
        )
    }
}
