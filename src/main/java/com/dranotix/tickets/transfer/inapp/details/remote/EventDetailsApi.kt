/*
 * Fetches one event's details for an invite by putting a request on the shared network queue and
 * suspending until one of its callbacks fires. For each of four backends it builds credentials
 * from stored member info and an access token, passing null where either is missing. On success
 * the JSON body is parsed into the remote model and mapped to the data model. The coroutine
 * resumes with that model, with any parse or mapping failure, or with the network error.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class EventDetailsApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : EventDetailsRemote {

    /**
     * Gives null unless this backend has stored member info and a token of length above 0, so a
     * backend with member info but an empty token sends no credentials.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null && accessToken.length > 0) {
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        } else {
            null
        }
    }

    override suspend fun fetchEventDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): EventDetailsDataModel {
        // A suspendCoroutine continuation may be resumed only once, so the request must call at
        // most one of its two callbacks, and only once.
        return suspendCoroutine { continuation ->
            val eventUrl = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/$inviteId/events/$eventId.json"
            val hostBackendData = makeBackendData(TMLoginApi.BackendName.HOST)
            val archticsBackendData = makeBackendData(TMLoginApi.BackendName.ARCHTICS)
            val microflexBackendData = makeBackendData(TMLoginApi.BackendName.MICROFLEX)
            val sportXRBackendData = makeBackendData(TMLoginApi.BackendName.SPORTXR)
            val transferRequest = TransferInAppNetworkRequest(
                httpMethod = 0,
                eventUrl,
                { jsonString ->
                    val result = runCatching { jsonString.eventDetailsFromJson().mapToData(context) }
                    // runCatching turns a Gson or mapping exception into a failed Result, so the
                    // caller gets it as a thrown exception instead of it escaping the callback.
                    continuation.resumeWith(result)
                },
                { error ->
                    continuation.resumeWithException(error)
                },
                requestBody = null,
                hostBackendData,
                archticsBackendData,
                microflexBackendData,
                sportXRBackendData
            )
            // This only enqueues the request; the suspended call finishes when a callback resumes
            // the continuation.
            requestQueue.addNewRequest(transferRequest)
        }
    }
}
