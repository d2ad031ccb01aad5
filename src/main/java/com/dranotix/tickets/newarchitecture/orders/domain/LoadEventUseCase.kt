/*
 * Passes the event info and NFC support flag straight to EventRepository and returns its success
 * or exception as a BaseResult.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel

class LoadEventUseCase(
    private val eventRepository: EventRepository
) {
    suspend operator fun invoke(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): BaseResult<Event, Exception> = eventRepository.fetchEvent(eventInfo, isNfcSupported)
}
