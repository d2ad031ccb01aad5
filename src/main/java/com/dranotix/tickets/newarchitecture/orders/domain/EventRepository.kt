/*
 * Declares a suspending lookup that turns an event-list entry into a BaseResult typed over Event
 * and an Exception subtype.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel

interface EventRepository {
    /**
     * isNfcSupported is false when omitted.
     */
    suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean = false
    ): BaseResult<Event, out Exception>
}
