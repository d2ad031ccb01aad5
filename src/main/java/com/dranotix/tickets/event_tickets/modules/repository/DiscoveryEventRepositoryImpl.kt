package com.dranotix.tickets.event_tickets.modules.repository

import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.ApiKeyInterceptor
import com.dranotix.discoveryapi.ApiKeyProvider
import com.dranotix.tickets.event_tickets.modules.model.EventDetails
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults
import com.google.gson.annotations.SerializedName
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The event modules' discovery calls (event details, event search), on the discovery API of the
 * current market; the API key and host (or the base URL setting
 * ApiEndPointProvider.DISCOVERY_BASE_URL_PROPERTY) are applied by the discovery SDK's
 * ApiKeyInterceptor.
 */
class DiscoveryEventRepositoryImpl(apiKey: String) : DiscoveryEventRepository {

    internal interface Api {
        @GET("discovery/v2/events/{id}")
        suspend fun getEvent(@Path("id") eventId: String): Response<EventResponse>

        @GET("discovery/v2/events")
        suspend fun searchEvents(@QueryMap params: Map<String, String>): EventSearchResults
    }

    /** An event of the details call: only its embedded attractions and venues are read. */
    internal class EventResponse(@SerializedName("_embedded") val embedded: EventDetails?)

    private val api: Api = Retrofit.Builder()
        .baseUrl(ApiEndPointProvider.discoveryBaseUrl ?: "https://${ApiEndPointProvider().discoveryEndpoint}/".toHttpUrl())
        .client(OkHttpClient.Builder().addInterceptor(ApiKeyInterceptor(ApiKeyProvider(apiKey), ApiEndPointProvider())).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    /** Null when the event is not found (or the call fails) or names no attractions and venues. */
    override suspend fun getEventDetails(eventId: String): EventDetails? =
        api.getEvent(eventId).takeIf { it.isSuccessful }?.body()?.embedded?.let {
            EventDetails(it.attractions.orEmpty(), it.venues.orEmpty())
        }

    override suspend fun searchEvents(params: Map<String, String>): EventSearchResults = api.searchEvents(params)
}
