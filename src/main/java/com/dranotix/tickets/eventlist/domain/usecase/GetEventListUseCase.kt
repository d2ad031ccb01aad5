/*
 * Domain entry point for loading the event list. Invoking the use case delegates directly to
 * EventListRepository and returns its BaseResult unchanged.
 */
package com.dranotix.tickets.eventlist.domain.usecase

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.data.EventListRepository

class GetEventListUseCase(
    private val eventListRepository: EventListRepository,
) {

    suspend operator fun invoke(): BaseResult<TmxEventListResponseBody, Exception> {
        return eventListRepository.getEventList()
    }
}
