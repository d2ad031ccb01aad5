package com.dranotix.tickets.newarchitecture.orders.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toDomain
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventRepository

/**
 * Reads the event's tickets through the secure tickets data source and maps them to the domain
 * event; a failed fetch comes back as a BaseResult error instead of a throw.
 */
internal class EventSecureTicketsRepositoryImpl(
    private val remoteDataSource: EventSecureTicketsRemoteDataSource
) : EventRepository {

    override suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): BaseResult<Event, Exception> {
        return try {
            BaseResult.Success(remoteDataSource.fetchEvent(eventInfo, isNfcSupported).toDomain())
        } catch (networkException: NetworkException) {
            BaseResult.NetworkError(networkException.status, networkException.message)
        } catch (exception: Exception) {
            BaseResult.GenericError(exception.message, exception)
        }
    }
}
