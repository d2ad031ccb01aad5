/*
 * Wraps the member invites HTTP endpoints with a Ktor client: it lists pending invites, fetches
 * one invite's details for an event, and accepts an invite. Each URL is built by appending a path
 * to TmxGlobalConstants.TMX_URL_CONFIG. The details and accept requests carry the caller's
 * EventSource as a request attribute under eventSourceAttributeKey. Accepting builds its result by
 * hand: only HOST sources parse the body, and a numeric polling-rate header replaces the parsed
 * rate after conversion to milliseconds.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.core.network.eventSourceAttributeKey
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.AcceptInviteResponse
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.ApiPendingInvite
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.ApiPendingInviteDetails
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal class PendingInviteService(
    private val client: HttpClient
) : PendingInviteRemoteDataSource {

    /**
     * The response body is converted to the list by the client's body() deserialization, so any
     * decoding failure surfaces from that call.
     */
    override suspend fun fetchPendingInvites(): List<ApiPendingInvite> {
        val url = TmxGlobalConstants.TMX_URL_CONFIG + "/member/invites.json"

        return client.get {
            url(url)
        }.body()
    }

    override suspend fun fetchPendingInviteDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): ApiPendingInviteDetails {
        // The invite id comes before the event id in the path, although the parameters are
        // declared in the opposite order.
        val url = TmxGlobalConstants.TMX_URL_CONFIG + "/member/invites/$inviteId/events/$eventId.json"

        return client.get {
            url(url)
            this.attributes.put(eventSourceAttributeKey, source)
        }.body()
    }

    override suspend fun acceptPendingInvite(
        inviteId: String,
        eventId: String?,
        orderId: String?,
        source: EventSource
    ): AcceptInviteResponse {
        val url = TmxGlobalConstants.TMX_URL_CONFIG + "/member/invites/$inviteId.json"

        // Event and order ids are sent only for HOST; for every other source both fields are null.
        val requestBody = AcceptInviteRequestBody(
            status = "accepted",
            eventId = if (source == EventSource.HOST) eventId else null,
            orderId = if (source == EventSource.HOST) orderId else null
        )

        val response = client.post(url) {
            contentType(ContentType.Application.Json)
            setBody(requestBody)

            this.attributes.put(eventSourceAttributeKey, source)
        }

        // Read the raw response body for parsing AND extract headers from the response
        val input = response.bodyAsText(Charsets.UTF_8)

        // Extract polling rate from response headers
        val pollingRateFromHeader = response.headers["x-tmx-host-transfer-polling-rate-seconds"]

        // The POST is sent for every source, but only HOST reads anything from it; all other
        // sources return an empty string with a polling rate of 0.
        return when (source) {
            EventSource.HOST -> {
                // An empty HOST body returns the empty default instead of handing an empty string
                // to the JSON decoder.
                if (input.isEmpty()) {
                    AcceptInviteResponse("", 0L)
                } else {
                    val parsedResponse = Json.decodeFromString(AcceptInviteResponse.serializer(), input)

                    // Override with header value if present (convert seconds to milliseconds)
                    if (!pollingRateFromHeader.isNullOrEmpty()) {
                        // For example, a header of "5" sets the rate to 5 * 1000 = 5000 ms, while
                        // a non-numeric value such as "abc" keeps the rate decoded from the body.
                        pollingRateFromHeader.toLongOrNull()?.let { rateInSeconds ->
                            parsedResponse.pollingRate = rateInSeconds * BASE_TO_MILLI
                        }
                    }

                    return parsedResponse
                }
            }

            EventSource.ARCHTICS -> AcceptInviteResponse("", 0L)

            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> AcceptInviteResponse("", 0L)
        }
    }

    /**
     * Uses snake_case JSON names for the two ids; status is sent as "accepted" by
     * acceptPendingInvite.
     */
    @Serializable
    internal data class AcceptInviteRequestBody(
        val status: String,
        @SerialName("event_id") val eventId: String? = null,
        @SerialName("order_id") val orderId: String? = null
    )

    private companion object {
        /**
         * Factor that converts the header's seconds into milliseconds.
         */
        const val BASE_TO_MILLI = 1000L
    }
}
