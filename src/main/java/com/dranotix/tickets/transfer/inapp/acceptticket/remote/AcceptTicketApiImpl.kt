/*
 * Sends a PATCH that marks a member invite as accepted and suspends the caller until the request
 * queue reports success or failure. The JSON body always carries status "accepted", and for HOST
 * events it also carries the event and order ids. Each backend's credentials come from
 * makeBackendData, and a backend with no stored member info or no token is left off the request.
 * On success the body becomes an AcceptInviteResponse according to the event source, and on error
 * the coroutine resumes with the thrown error.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.remote

import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AcceptTicketApiImpl(
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager,
) : AcceptTicketApi {


    /**
     * Builds one backend's credentials from stored member info and its access token. It returns
     * null when either is missing (an empty token counts as missing), so the request is sent
     * without that backend's data.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfo == null || accessToken.isEmpty()) {
            null
        } else {
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        }
    }

    override suspend fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): AcceptInviteResponse {
        // The coroutine stays suspended until one of the two callbacks below resumes cont, so the
        // caller gets the accept result or the error directly from this call.
        return suspendCoroutine { cont ->
            val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
                "/member/invites/" + inviteId + ".json"
            val json = JsonObject()
            json.addProperty("status", "accepted")
            // For HOST the body becomes
            // {"status":"accepted","event_id":eventId,"order_id":orderId}, and every other source
            // sends only the status field.
            if (source == EventSource.HOST) {
                json.addProperty("event_id", eventId)
                json.addProperty("order_id", orderId)
            }
            // The JSON is serialized before the request is built, and it is passed as requestBody.
            val body = Gson().toJson(json)
            requestQueue.addNewRequest(
                TransferInAppNetworkRequest(
                    Request.Method.PATCH,
                    url,
                    successCallback = { response ->
                        val responseToSend: AcceptInviteResponse? = when (source) {
                            // Every source but HOST ignores the body and always resumes with a
                            // response built from an empty string and 0L.
                            EventSource.ARCHTICS, EventSource.MICROFLEX, EventSource.SPORTXR,
                            EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY,
                            EventSource.THIRD_PARTY_AGENT -> {
                                AcceptInviteResponse("", 0L)
                            }
                            EventSource.HOST -> {
                                // An empty HOST body resumes with the same fixed response as the
                                // other sources instead of being parsed.
                                if (response.isEmpty()) {
                                    AcceptInviteResponse("", 0L)
                                } else {
                                    // A non-empty HOST body is parsed, and it may be the
                                    // polling_key and polling_rate JSON that
                                    // TransferInAppNetworkRequest writes in place of the server
                                    // body.
                                    AcceptInviteResponse.fromJson(response)
                                }
                            }
                        }
                        if (responseToSend != null) {
                            // Only a non-null response resumes the coroutine.
                            cont.resume(responseToSend)
                        }
                    },
                    errorCallback = { error ->
                        cont.resumeWithException(error)
                    },
                    requestBody = body,
                    hostData = if (source == EventSource.ARCHTICS) {
                        // ARCHTICS events send no host credentials, and every other source tries
                        // the HOST backend.
                        null
                    } else {
                        makeBackendData(TMLoginApi.BackendName.HOST)
                    },
                    archticsData = if (source == EventSource.HOST) {
                        // HOST events send no Archtics credentials, while MICROFLEX and SPORTXR
                        // credentials are tried for every source.
                        null
                    } else {
                        makeBackendData(TMLoginApi.BackendName.ARCHTICS)
                    },
                    mfxData = makeBackendData(TMLoginApi.BackendName.MICROFLEX),
                    sportXRData = makeBackendData(TMLoginApi.BackendName.SPORTXR)
                )
            )
        }
    }
}
