/*
 * Wraps the callback-based discovery request in a suspend function. Each call builds a new
 * discovery client from the params, asks it for an event-details request, and suspends until the
 * callback replies. Each failure path is thrown as a NetworkFailure: no request, a failure
 * callback, or a success with no data.
 */
package com.dranotix.purchase.internal.data.event.datasource

import com.dranotix.purchase.internal.data.discovery.DiscoveryFactory
import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EventRemoteDataSourceImpl(
    private val discoveryFactory: DiscoveryFactory
) : EventRemoteDataSource {

    override suspend fun getEventDetails(
        eventId: String,
        discoveryParams: DiscoveryParams
    ): DiscoveryEventDetailsData {
        // A new client is built on every call, so each fetch uses the params passed in.
        val discovery = discoveryFactory.create(discoveryParams)
        // If no request comes back, the suspension ends at once with a NetworkFailure and nothing
        // is executed.
        return suspendCoroutine { continuation ->
            val request = discovery.getEventDetails(eventId)
                ?: return@suspendCoroutine continuation.resumeWithException(
                    NetworkFailure(Throwable("No request"))
                )
            request.execute(object : NetworkCallback<DiscoveryEventDetailsData> {
                override fun onFail(networkFailure: NetworkFailure?) {
                    // A null failure is replaced with a generic NetworkFailure so the caller still
                    // gets an exception.
                    continuation.resumeWithException(networkFailure
                        ?: NetworkFailure(Throwable("Unknown")))
                }

                override fun onSuccess(eventDetailsData: DiscoveryEventDetailsData?) {
                    // A success callback with null data counts as a failure instead of being
                    // returned.
                    if (eventDetailsData != null) {
                        continuation.resume(eventDetailsData)
                    } else {
                        continuation.resumeWithException(
                            NetworkFailure(Throwable("Empty response"))
                        )
                    }
                }
            })
        }
    }
}
