/*
 * Starts cancelling a ticket transfer, either by asking the listener to open a web page or by
 * queuing a DELETE request, and passes the reply back to that listener. The event source stored
 * through setEventSource decides the web-page path and gates response delivery. The source
 * argument shapes the URL and decides which backend credentials are attached. Callers set the
 * listener and the event source before calling cancelTransfer. After clearState, later requests
 * are no longer queued.
 */
package com.dranotix.tickets.transfer

import com.android.volley.Request
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.TransferUrlUtils

class CancelTransferModel(
    private val configManager: ConfigManager,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TmxNetworkRequestListener {
    private var cancelTransferListener: TmxCancelTransferListener? = null
    private var requestQueue: TmxNetworkRequestQueue? = TmxNetworkRequestQueue.getInstance()
    private var eventSource: com.dranotix.tickets.eventlist.EventSource? = null

    /**
     * Returns credentials only for the backend that matches the source, and only when stored
     * member info and a non-empty access token exist. So at most one of the four calls below
     * yields data; for source HOST, the ARCHTICS, MICROFLEX and SPORTXR slots are null.
     */
    private fun makeBackendData(
        backendName: TMLoginApi.BackendName,
        source: com.dranotix.tickets.eventlist.EventSource?
    ): TmxNetworkRequest.BackendData? {
        val memberInfo: UserInfoManager.MemberInfo? =
            userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken: String = tokenManager.getAccessToken(backendName)
        if (memberInfo != null && accessToken.isNotEmpty() &&
            source?.toBackendName() == backendName
        )
            return TmxNetworkRequest.BackendData(memberInfo, accessToken)
        else
            return null
    }

    fun cancelTransfer(
        transferId: String?,
        orderOrEventId: String?,
        source: com.dranotix.tickets.eventlist.EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?,
        isGlobal: Boolean
    ) {
        // Uses the stored eventSource, not the source argument. For example, an ARCHTICS event
        // source with isForceArchticsWebTransfer true picks the web page when eventId is present.
        val showCancelWebView = (eventSource == com.dranotix.tickets.eventlist.EventSource.HOST
                && configManager.isForceHostWebTransfer) || (eventSource == com.dranotix.tickets.eventlist.EventSource.ARCHTICS
                && configManager.isForceArchticsWebTransfer)
        // Copied to a local value so the null check smart-casts it for the call below.
        val currentEventSource = eventSource
        if (showCancelWebView && eventId != null && currentEventSource != null) {
            cancelTransferListener?.apply {
                showCancelWebPage(
                    eventId = eventId,
                    eventSource = currentEventSource,
                    isHostTransfer = true,
                    isNewLibrary = isGlobal
                )
            }
            // Returns even when no listener is set, so no network request is made on this path.
            return
        }
        // Without both ids no URL is built and the listener hears nothing.
        if (transferId.isNullOrEmpty() || orderOrEventId.isNullOrEmpty()) {
            return
        }
        // The encoded order id is passed only for HOST or MICROFLEX sources; any other source
        // gives null.
        val url =
            TransferUrlUtils.getCancelTransferUrl(
                transferId,
                orderOrEventId,
                streamingEvent,
                eventId,
                eventCode,
                if (source == com.dranotix.tickets.eventlist.EventSource.HOST || source == com.dranotix.tickets.eventlist.EventSource.MICROFLEX) encodedOrderId else null
            )
        val request: Request<String> = CancelTransferNetworkRequest(
            url,
            null,
            this,
            makeBackendData(TMLoginApi.BackendName.HOST, source),
            makeBackendData(TMLoginApi.BackendName.ARCHTICS, source),
            makeBackendData(TMLoginApi.BackendName.MICROFLEX, source),
            makeBackendData(TMLoginApi.BackendName.SPORTXR, source)
        )
        request.tag = RequestTag.CANCEL_TRANSFER
        requestQueue?.addNewRequest(request)
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        cancelTransferListener = listener

    }

    fun clearState() {
        // Later cancelTransfer calls still build a request but never queue it.
        requestQueue = null
    }

    override fun onError(statusCode: Int, error: String?) {
        cancelTransferListener?.onTransferCancelError()
    }

    override fun onResponse(response: String?) {
        val responseBody =
            com.google.gson.Gson().fromJson(
                response, TmxCancelTransferResponseBody::class.java
            )

        // The parsed body is delivered only when an event source was stored; otherwise the
        // response is dropped.
        eventSource?.let {
            cancelTransferListener?.onTransferCancelResponse(responseBody, it)
        }
    }

    fun setEventSource(eventSource: com.dranotix.tickets.eventlist.EventSource?) {
        this.eventSource = eventSource
    }
}
