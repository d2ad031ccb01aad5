/*
 * Fetches the tickets of one order of an event and returns them as a Result from a suspend call.
 * getOrderTickets builds the URL from the event's fields, attaches credentials for four backends
 * and queues a GET. processTicketsFromServer parses the response, may start a clock sync, and
 * converts each ticket to the type handed back. Network and parse failures both come back as
 * Result.failure rather than as thrown exceptions.
 */
package com.dranotix.tickets

import android.content.Context

import com.android.volley.Request
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.GetTicketsUrlBuilder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.convertToPSDKEventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class EventTicketsManager {
    private val mRequestQueue: TmxNetworkRequestQueue = TmxNetworkRequestQueue.getInstance()
    private val userInfoManager = UserInfoManager.getInstance()
    private val tokenManager = TokenManager.getInstance()

    /**
     * Credentials for a backend exist only when stored member info and a non-empty access token
     * are both present. For example, a user with no ARCHTICS token gets null in that slot of the
     * request.
     */
    private fun makeBackendData(backendName: BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val token = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null && token.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberInfo, token)
        } else {
            null
        }
    }

    private fun processTicketsFromServer(responseJson: String, context: Context): Result<List<EventTicket>> {
        val ticketsResponse = TmxEventTicketsResponseBody.fromJson(responseJson)

        return if (ticketsResponse != null) {
            // Rotating entry tickets trigger a clock resync. No callback is passed, so the sync's
            // outcome does not change the Result returned here.
            if (ticketsResponse.hasRotatingEntryTicket()) {
                CommonUtils.getCalriVexClock(context).syncTime()
            }

            // A parsed response with no tickets list is a success with an empty list, not a
            // failure.
            val internalTickets = ticketsResponse.tickets ?: emptyList()
            val psdkTickets = internalTickets.map { it.convertToPSDKEventTicket() }
            Result.success(psdkTickets)
        } else {
            Result.failure(Exception("Failed to parse tickets response"))
        }
    }

    /**
     * orderId narrows the URL to a single order. The coroutine stays suspended until one of the
     * two request callbacks resumes it.
     */
    suspend fun getOrderTickets(context: Context,
        eventInfo: TmxEventListResponseBody.TmEvent,
        orderId: String): Result<List<EventTicket>> = suspendCancellableCoroutine { continuation ->
        val eventTicketsUrl = GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(
            EventSource.HOST,
            eventInfo.mHostEventId,
            eventInfo.mHostOrders?.toMutableList(),
            eventInfo.tapEventId,
            eventInfo.isSeriesChild,
            orderId,
            null,
            ConfigManager.getInstance().mBarcodeV2Enabled,
            context.isNfcSupported,
            TicketsSDKSingleton.hostEnvironment
        )
        val ticketsRequest = TmxNetworkRequest(
            Request.Method.GET, eventTicketsUrl, null,
            { response ->
                if (!continuation.isActive) return@TmxNetworkRequest
                // The isActive check above skips parsing and resuming once the coroutine has been
                // cancelled or already resumed.
                val result = processTicketsFromServer(response, context)
                continuation.resume(result)
            },
            { error ->
                if (!continuation.isActive) return@TmxNetworkRequest
                // The Volley error becomes the Result's failure, so callers see it only by
                // inspecting the Result.
                continuation.resume(Result.failure(error))
            },
            makeBackendData(BackendName.HOST),
            makeBackendData(BackendName.ARCHTICS),
            makeBackendData(BackendName.MICROFLEX),
            makeBackendData(BackendName.SPORTXR),
            tag = RequestTag.GET_EVENT_ORDER
        )

        mRequestQueue.addNewRequest(ticketsRequest)
    }
}
