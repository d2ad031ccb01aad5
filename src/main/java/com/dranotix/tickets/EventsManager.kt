/*
 * Wraps the callback-based event list request in a suspend call that returns the events as a
 * Result.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.TmxNetworkRequestListener

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class EventsManager(private val eventListRepo: TmxEventListRepo) {
    // Get event list.
    suspend fun getEvents(): Result<List<TmxEventListResponseBody.TmEvent>> =
        suspendCancellableCoroutine { continuation ->
            eventListRepo.getEventList(object : TmxNetworkRequestListener {
                override fun onResponse(response: String?) {
                    if (!continuation.isActive) return
                    val tmxEventListResponse = TmxEventListResponseBody.fromJson(response)
                    // A response that fails to parse gives an empty success list, not a failure.
                    val tmEvents = tmxEventListResponse?.getEvents() ?: emptyList()
                    val events =
                        tmEvents.map { it.copy(memberIdFilter = "*HOST*") }
                    continuation.resume(Result.success(events))
                }

                override fun onError(statusCode: Int, error: String?) {
                    if (!continuation.isActive) return
                    // Only the error text is kept and statusCode is dropped; a null text gives an
                    // exception with no message.
                    continuation.resume(Result.failure(Exception(error)))
                }
            })
        }
}
