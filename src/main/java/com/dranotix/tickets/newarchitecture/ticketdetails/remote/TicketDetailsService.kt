/*
 * Fetches ticket details for one event over the network and maps them into the remote data model.
 * A fetcher is built for the given event and asked for tickets. A successful Either result is
 * mapped using the superbowl-only flag, and an error result is rethrown as a NetworkException.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.remote

import android.content.Context
import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsRemoteDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toData
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails
import com.dranotix.tickets.util.Either

class TicketDetailsService(
    val context: Context
) : TicketDetailsRemoteDataSource {

    override suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        filterForSuperbowlOnly: Boolean
    ): ApiTicketDetails {
        // A new fetcher is created on every call, built by the factory from the event info.
        val fetcher = TicketsFetcher.Factory().create(eventInfo)
        val eitherResponse = fetcher.fetchTickets(eventInfo, isNfcSupported)

        when (eitherResponse) {
            is Either.Data -> {
                val response = eitherResponse.d

                return response.toData(context, filterForSuperbowlOnly)
            }
            is Either.Error -> {
                // Failures are reported by throwing rather than through the return value, so
                // callers must catch NetworkException.
                throw NetworkException(message = eitherResponse.e)
            }
        }
    }
}
