/*
 * Remote data source that fetches an event's tickets with a fetcher chosen by the factory for that
 * event. On success it caches the raw ticket list locally, then maps the response to an ApiEvent.
 * On failure it throws a NetworkException.
 */
package com.dranotix.tickets.newarchitecture.orders.network

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEvent
import com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource
import com.dranotix.tickets.newarchitecture.orders.data.local.EventSecureTicketsLocalDataSource
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toData
import com.dranotix.tickets.util.Either

class EventSecureTicketsService internal constructor(
    private val eventSecureTicketsLocal: EventSecureTicketsLocalDataSource
) : EventSecureTicketsRemoteDataSource {

    override suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): ApiEvent {
        return TicketsFetcher.Factory().create(eventInfo)
            .fetchTickets(eventInfo, isNfcSupported)
            .let {
                when (it) {
                    is Either.Data -> {
                        // The store runs before mapping and is awaited, so a failing store stops
                        // the event from being returned.
                        eventSecureTicketsLocal.storeTicketList(it.d)
                        it.d.toData()
                    }
                    is Either.Error -> {
                        // The fetcher's error text becomes the exception message; callers get an
                        // exception, not an Either.
                        throw NetworkException(message = it.e)
                    }
                }
            }
    }
}
