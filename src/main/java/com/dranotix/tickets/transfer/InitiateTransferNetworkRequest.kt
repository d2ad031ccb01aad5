/*
 * Sends a POST that starts a transfer and rewrites the parsed reply so it also carries a polling
 * interval. The headers are built in the companion object because they must be passed to the
 * superclass constructor, before any instance state exists. After the reply arrives,
 * parseNetworkResponse lets the superclass produce the string body. It then reads a polling
 * header, converts its seconds to milliseconds and returns the body re-serialized with pollingRate
 * set.
 */
package com.dranotix.tickets.transfer

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

class InitiateTransferNetworkRequest(
    configManager: ConfigManager,
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    private val isMfaEnabled: Boolean,
    private val dvt: String?,
    private val eventSource: EventSource?,
    hostData: BackendData?,
    archticsData: BackendData?,
    microfluxData: BackendData?,
    sportxrData: BackendData?,
    globalUserId: String
) : TmxNetworkRequest(
    Method.POST,
    url,
    requestBody,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener),
    hostData,
    archticsData,
    microfluxData,
    sportxrData,
    buildHeaders(
        configManager,
        isMfaEnabled,
        dvt,
        eventSource,
        hostData,
        archticsData,
        microfluxData,
        sportxrData,
        globalUserId
    )
) {

    companion object {
        const val DEFAULT_POLLING_RATE = 5 * 1000 //5 seconds
        const val BASE_TO_MILLI = 1000

        /**
         * Member-id headers are added only when MFA is on. The global user id and locale headers
         * are always present.
         */
        private fun buildHeaders(
            configManager: ConfigManager,
            isMfaEnabled: Boolean,
            dvt: String?,
            eventSource: EventSource?,
            hostData: BackendData?,
            archticsData: BackendData?,
            microfluxData: BackendData?,
            sportxrData: BackendData?,
            globalUserId: String
        ): kotlin.collections.Map<String, String> {
            return buildMap<String, String> {
                if (isMfaEnabled) {
                    if (!dvt.isNullOrEmpty()) {
                        put("x-tmx-dvt", dvt)
                    }
                    // Only one member-id header is chosen, the one matching eventSource. A null or
                    // other source adds none. A null id becomes the text "null" through toString.
                    when (eventSource) {
                        EventSource.HOST -> put(
                            "x-host-member-id",
                            hostData?.memberInfo?.id.toString()
                        )
                        EventSource.ARCHTICS -> put(
                            "x-team-member-id",
                            archticsData?.memberInfo?.id.toString()
                        )
                        EventSource.MICROFLEX -> put(
                            "x-microflex-member-id",
                            microfluxData?.memberInfo?.id.toString()
                        )
                        // SPORTXR reuses the microflex header name but takes its value from
                        // sportxrData.
                        EventSource.SPORTXR -> put(
                            "x-microflex-member-id",
                            sportxrData?.memberInfo?.id.toString()
                        )
                        else -> Unit
                    }
                }
                put("X-Tmx-Global-User-Id", globalUserId)
                put("Accept-Language", configManager.locale)
            }
        }
    }

    /**
     * Returns the superclass result unchanged unless both a body and the polling header are
     * present.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        //Intercept response, inject polling rate to the response body.
        val parsedVolleyResponse = super.parseNetworkResponse(response)
        // A non-null headers map implies a non-null response, which parseCacheHeaders relies on
        // below.
        val parsedResponseHeaders = response?.headers
        val jsonBody = parsedVolleyResponse?.result
        if (jsonBody != null
            && parsedResponseHeaders != null
            && parsedResponseHeaders.containsKey("x-tmx-host-transfer-polling-rate-seconds")
        ) {
            val responseBody =
                Gson().fromJson(jsonBody, TmxInitiateTransferResponseBody::class.java)
            // For a header of "3", this gives 3 × 1000 = 3000 ms. The 5000 ms default applies only
            // when the present key maps to null. A non-numeric value makes toLong throw.
            val pollingRate: Long =
                parsedResponseHeaders["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()
                    ?.times(BASE_TO_MILLI)
                    ?: DEFAULT_POLLING_RATE.toLong()

            // The body passes through the typed class, so any fields it does not declare are
            // dropped from the new JSON.
            return Response.success(
                Gson().toJson(responseBody.copy(pollingRate = pollingRate)),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }

        return parsedVolleyResponse
    }
}
