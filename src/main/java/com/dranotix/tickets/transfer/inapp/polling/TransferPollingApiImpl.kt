/*
 * Fetches the status of an in-app transfer poll by turning a callback-based network request into a
 * suspend function. Each call builds a request for the polling type's URL, attaches credentials
 * for each of four backends where available, and queues it. On success a response class is picked
 * from the polling type and the body is parsed with Gson. A parse failure or a network error
 * resumes the coroutine with that exception.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.google.gson.Gson
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TransferPollingApiImpl(
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TransferPollingApi {


    /**
     * Gives null for a backend when no member info is stored or its access token is empty, so only
     * signed-in backends send credentials.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        } else {
            null
        }
    }

    override suspend fun getPollingStatus(
        source: EventSource,
        pollingType: TransferPollingType
    ): TransferPollingResponse {
        // The coroutine stays suspended until one of the two callbacks resumes it, and it must be
        // resumed exactly once because a second resume throws.
        return suspendCoroutine { continuation ->
            val req = TransferInAppNetworkRequest(
                0,
                pollingType.url,
                { jsonObject: String ->
                    try {
                        // The when covers every subclass of the sealed type, so a new
                        // TransferPollingType needs a branch here. For example, Cancel parses into
                        // TransferPollingResponse.Cancel.
                        val clazz = when (pollingType) {
                            is TransferPollingType.Accept -> TransferPollingResponse.Accept::class.java
                            is TransferPollingType.Cancel -> TransferPollingResponse.Cancel::class.java
                            is TransferPollingType.Create -> TransferPollingResponse.Create::class.java
                        }
                        val parsedResponse = Gson().fromJson(jsonObject, clazz) as TransferPollingResponse
                        continuation.resume(parsedResponse)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        continuation.resumeWithException(e)
                    }
                },
                { error: Throwable ->
                    continuation.resumeWithException(error)
                },
                null,
                makeBackendData(TMLoginApi.BackendName.HOST),
                makeBackendData(TMLoginApi.BackendName.ARCHTICS),
                makeBackendData(TMLoginApi.BackendName.MICROFLEX),
                makeBackendData(TMLoginApi.BackendName.SPORTXR)
            )
            requestQueue.addNewRequest(req)
        }
    }
}
