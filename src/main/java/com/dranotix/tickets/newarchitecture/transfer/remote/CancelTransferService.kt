package com.dranotix.tickets.newarchitecture.transfer.remote

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.core.network.getEventSourceAttributeKey
import com.dranotix.tickets.newarchitecture.transfer.data.CancelTransferRemoteDataSource
import i70.a_2
import s70.c_2
import s70.e_2
import t70.i_2
import w70.t_2

internal class CancelTransferService(private val client: a_2) : CancelTransferRemoteDataSource {
    /**
     * Failures are not handled here; they propagate to CancelTransferRepositoryImpl, which maps
     * them to BaseResult.
     */
    override suspend fun cancelTransfer(url: String, source: EventSource) {
        val requestBuilder = c_2()
        requestBuilder.c(t_2.e)
        e_2.a(requestBuilder, url)
        // Tags the request with the event source it was issued for
        requestBuilder.f.d(eventSourceAttributeKey, source)
        requestBuilder.b = t_2.e
        // Runs the request built above; if it throws, the repository sees the exception.
        i_2(requestBuilder, client).b()
    }
}
