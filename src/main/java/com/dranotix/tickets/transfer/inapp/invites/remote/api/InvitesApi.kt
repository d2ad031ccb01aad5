/*
 * Fetches the signed-in member's transfer invites from one endpoint and turns the queue's
 * callbacks into a suspend call. fetchInvites builds the URL and collects login data for four
 * backends through makeBackendData. It then enqueues a single request. On success,
 * processBackendResponse parses the JSON, maps it and resumes the caller. On error,
 * processBackendError cancels the caller with that error.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.api

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.remote.mapper.mapToData
import com.dranotix.tickets.transfer.inapp.invites.remote.model.invitesResponsefromJson
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class InvitesApi(
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : InvitesRemote {

    /**
     * Taken once at construction from the shared singleton queue, so every fetch from this
     * instance goes through the same queue.
     */
    private val requestQueue = TmxNetworkRequestQueue.getInstance()

    private fun makeBackendData(backendName: TMLoginApi.BackendName):
            TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // Both parts are required. For example, stored member info with an empty access token
        // yields null, and that backend's slot in the request gets null.
        if (memberInfo != null && accessToken.isNotEmpty()) {
            return TmxNetworkRequest.BackendData(memberInfo, accessToken)
        }
        return null
    }

    private fun processBackendError(
        continuation: CancellableContinuation<List<InvitesDataModel>>,
        error: Throwable
    ) {
        // Cancelling with the cause ends the suspended fetchInvites call with an exception instead
        // of a list.
        continuation.cancel(error)
    }

    private fun processBackendResponse(
        continuation: CancellableContinuation<List<InvitesDataModel>>,
        response: String
    ) {
        try {
            // Guards against resuming a continuation that has already been cancelled or resumed.
            if (continuation.isCompleted) return
            // Parsing and mapping run inside the try, so malformed JSON or a mapping failure
            // cancels the caller with that error instead of escaping the callback.
            continuation.resume(response.invitesResponsefromJson().mapToData())
        } catch (error: Throwable) {
            continuation.cancel(error)
        }
    }


    override suspend fun fetchInvites(): List<InvitesDataModel> {
        return suspendCancellableCoroutine { continuation ->
            val sportsUrl = TmxGlobalConstants.TMX_BASE_URL +
                    TmxGlobalConstants.TMX_URL_CONFIG + "/member/invites.json"

            // Read fresh on each call, one per backend; any of the four may be null.
            val hostBackendData = makeBackendData(TMLoginApi.BackendName.HOST)
            val artistsBackendData = makeBackendData(TMLoginApi.BackendName.ARCHTICS)
            val flexBackendData = makeBackendData(TMLoginApi.BackendName.MICROFLEX)
            val sportsBackendData = makeBackendData(TMLoginApi.BackendName.SPORTXR)

            val request = TransferInAppNetworkRequest(
                0,
                sportsUrl,
                { sportResponse -> processBackendResponse(continuation, sportResponse) },
                { sportsError -> processBackendError(continuation, sportsError) },
                null,
                hostBackendData,
                artistsBackendData,
                flexBackendData,
                sportsBackendData,
                RequestTag.LOAD_INVITES
            )
            // The coroutine stays suspended after this until one of the two callbacks completes
            // it.
            requestQueue.addNewRequest(request)
        }
    }
}
