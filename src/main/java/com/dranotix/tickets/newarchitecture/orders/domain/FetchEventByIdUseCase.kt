/*
 * Looks up one event by an identifier, reading the locally stored event list first and calling the
 * repository only when no stored event matches. invoke runs the flow: it scans local events with
 * matchesEventId. On a miss, fetchEventsFromNetwork loads and tags the full list, and invoke scans
 * that list. The network list is written to the stored file only when it holds a match. Every
 * repository failure becomes FetchEventByIdResult.NetworkError with a fallback message.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.data.EventListRepository
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Use case to fetch a single TmxEventListResponseBody.TmEvent by event ID or order ID.
 * Checks the local event storage first, then fetches from network if not found.
 */
class FetchEventByIdUseCase(
    private val eventListRepository: EventListRepository,
    private val tmEventDataStore: TmxListDataStorage<TmxEventListResponseBody.TmEvent>
) {

    /**
     * Picks which identifiers to compare by eventIdType. For any, event identifiers are tried
     * before order identifiers, so an order number passed with type any still finds its event.
     */
    private fun matchesEventId(
        eventItem: TmxEventListResponseBody.TmEvent,
        eventId: String,
        eventIdType: TicketsSDKSingleton.EventIdType
    ): Boolean {
        return when (eventIdType) {
            TicketsSDKSingleton.EventIdType.event -> checkEventId(eventItem, eventId)
            TicketsSDKSingleton.EventIdType.order -> checkOrderId(eventItem, eventId)
            TicketsSDKSingleton.EventIdType.any -> checkEventId(eventItem, eventId) ||
                checkOrderId(eventItem, eventId)
        }
    }

    /**
     * True when any of the four event identifier fields equals eventId ignoring case, so "abc1"
     * matches a stored "ABC1".
     */
    private fun checkEventId(eventItem: TmxEventListResponseBody.TmEvent, eventId: String): Boolean {
        return eventItem.mHostEventId.equals(eventId, ignoreCase = true) ||
            eventItem.mGlobalEventId.equals(eventId, ignoreCase = true) ||
            eventItem.tapEventId.equals(eventId, ignoreCase = true) ||
            eventItem.mArchticsEventCode.equals(eventId, ignoreCase = true)
    }

    /**
     * Compares eventId with each host order's three order-number fields, ignoring case. A null
     * hostOrders is treated as empty and never matches.
     */
    private fun checkOrderId(eventItem: TmxEventListResponseBody.TmEvent, eventId: String): Boolean {
        return eventItem.hostOrders.orEmpty().any { order ->
            order.mOrderId.equals(eventId, ignoreCase = true) ||
                order.mLegacyOrderId.equals(eventId, ignoreCase = true) ||
                order.mDisplayOrderId.equals(eventId, ignoreCase = true)
        }
    }

    private suspend fun fetchEventsFromNetwork(): BaseResult<List<TmxEventListResponseBody.TmEvent>, Exception> {
        return when (val result = eventListRepository.getEventList()) {
            is BaseResult.Success -> {
                // Each fetched event is copied with memberIdFilter set to the fixed marker before
                // it is matched or stored.
                val mappedEvents = result.value.getEvents().map { event ->
                    event.copy(memberIdFilter = "*HOST*")
                }
                BaseResult.Success(mappedEvents)
            }
            else -> result as BaseResult<List<TmxEventListResponseBody.TmEvent>, Exception>
        }
    }

    suspend operator fun invoke(
        eventId: String,
        eventIdType: TicketsSDKSingleton.EventIdType
    ): FetchEventByIdResult {
        // Check local storage first (offline-first approach)
        val localEvents = tmEventDataStore.getLatestKnownDataFromLocalFile(
            TmxConstants.Events.EVENTLIST_SER_FILENAME
        ) ?: emptyList()

        // The first matching event in stored order wins. A missing file gives an empty list, which
        // falls through to the network.
        val localEvent = localEvents.firstOrNull { matchesEventId(it, eventId, eventIdType) }
        if (localEvent != null) {
            return FetchEventByIdResult.Success(localEvent)
        }

        // Not found locally, fetch from network
        return when (val networkResult = fetchEventsFromNetwork()) {
            is BaseResult.Success -> {
                val networkEvents = networkResult.value
                val matchedEvent = networkEvents.firstOrNull { matchesEventId(it, eventId, eventIdType) }

                // A miss leaves the stored file untouched, so the next call for the same
                // identifier fetches again.
                if (matchedEvent != null) {
                    // Store fetched events in local storage for future use
                    tmEventDataStore.storeLatestDataToLocalFile(
                        networkEvents,
                        TmxConstants.Events.EVENTLIST_SER_FILENAME
                    )
                    FetchEventByIdResult.Success(matchedEvent)
                } else {
                    FetchEventByIdResult.NotFound
                }
            }
            is BaseResult.NetworkError -> {
                FetchEventByIdResult.NetworkError(networkResult.message ?: "Network error")
            }
            is BaseResult.GenericError -> {
                FetchEventByIdResult.NetworkError(networkResult.message ?: "Network error")
            }
            is BaseResult.SpecificError -> {
                // Only an error that is an Exception supplies its message. Any other error type,
                // or a null message, yields the same "Network error" fallback as the other two
                // failures.
                FetchEventByIdResult.NetworkError(
                    (networkResult.error as? Exception)?.message ?: "Network error"
                )
            }
        }
    }
}
