/*
 * Implements the event-list data source as a Ktor GET to the configured base URL plus
 * /events.json, decoding the body into TmxEventListResponseBody. Each request carries the global
 * user id header, and adds language and cache headers only under certain conditions.
 */
package com.dranotix.tickets.eventlist.remote

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.data.EventListRemoteDataSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.LocaleHelper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.http.HttpHeaders

class EventListService(
    private val client: HttpClient,
    private val userInfoManager: UserInfoManager,
) : EventListRemoteDataSource {

    private fun HttpRequestBuilder.addEventListHeaders() {
        headers.append("X-Tmx-Global-User-Id", userInfoManager.globalUserId)
        // The match ignores case, so an es-MX locale requests the event list in en-US.
        if (LocaleHelper.getAcceptLanguageHeader().equals("es-MX", true))
            headers.append(HttpHeaders.AcceptLanguage, "en-US")
        // Adds must-revalidate only when the SDK singleton reports that the cache needs
        // invalidating.
        if (TicketsSDKSingleton.needInvalidateCache()) {
            headers.append(HttpHeaders.CacheControl, "must-revalidate")
        }
    }

    override suspend fun getEventList(): TmxEventListResponseBody {
        return client.get(urlString = TmxGlobalConstants.TMX_URL_CONFIG + "/events.json") {
            addEventListHeaders()
        }.body()
    }
}
