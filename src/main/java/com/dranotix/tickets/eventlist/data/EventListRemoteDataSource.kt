/*
 * Contract for fetching the event list; EventListService implements it over HTTP.
 */
package com.dranotix.tickets.eventlist.data

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

interface EventListRemoteDataSource {

    suspend fun getEventList(): TmxEventListResponseBody
}
