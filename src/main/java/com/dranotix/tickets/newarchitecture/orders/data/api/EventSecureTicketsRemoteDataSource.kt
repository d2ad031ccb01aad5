/*
 * Declares a suspending remote fetch that turns an event's list entry and NFC support into an
 * ApiEvent.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.eventlist.TmxEventListModel

interface EventSecureTicketsRemoteDataSource {
    @Throws(NetworkException::class)
    suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): ApiEvent
}
