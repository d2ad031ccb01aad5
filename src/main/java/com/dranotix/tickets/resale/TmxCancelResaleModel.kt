/*
 * Cancels a ticket's resale posting by sending a DELETE request for its posting id, and relays
 * start, success, failure and dismiss to one optional listener. Results come back through
 * onResponse and onError because the model itself is the network listener. setListener must run
 * before deleteResale; otherwise the start callback is skipped, and on success both the listener
 * call and the analytics are skipped. Credentials are attached only for the backend the ticket
 * came from.
 */
package com.dranotix.tickets.resale

import android.content.Intent
import android.os.Bundle
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

class TmxCancelResaleModel(
    private val ticket: TmxEventTicketsResponseBody.EventTicket,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TmxNetworkRequestListener {

    /**
     * Fetched on the first deleteResale call.
     */
    private val requestQueue: TmxNetworkRequestQueue by lazy {
        TmxNetworkRequestQueue.getInstance()
    }
    /**
     * Only one listener is kept; a later setListener replaces the earlier one.
     */
    private var listener: TmxCancelResaleListener? = null

    public fun deleteResale() {
        listener?.onResaleDeleteStarted()
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/" +
                (ticket.mPosting?.postingId ?: "")
        // Each backend slot gets data only when makeBackendData accepts it, so at most one of the
        // four is non-null. For example, a ticket from the ARCHTICS source with stored member info
        // and a token sends only ARCHTICS data.
        val request = TmxNetworkRequest(
            Request.Method.DELETE,
            url,
            "",
            TmxNetworkResponseListener(this),
            TmxNetworkResponseErrorListener(this),
            makeBackendData(TMLoginApi.BackendName.HOST, ticket.source),
            makeBackendData(TMLoginApi.BackendName.ARCHTICS, ticket.source),
            makeBackendData(TMLoginApi.BackendName.MICROFLEX, ticket.source),
            makeBackendData(TMLoginApi.BackendName.SPORTXR, ticket.source),
            tag = RequestTag.CANCEL_RESELL
        )
        requestQueue.addNewRequest(request)
    }

    fun setListener(tmxCancelResaleListener: TmxCancelResaleListener) {
        this.listener = tmxCancelResaleListener
    }

    fun onResaleDismiss() {
        listener?.onResaleDismiss()
    }

    /**
     * The response body is ignored; success is reported with the posting id, and analytics are
     * sent only when a listener is set.
     */
    override fun onResponse(response: String?) {
        listener?.let {
            it.onResaleDeleteSuccess(ticket.mPosting?.postingId)
            sendResaleCancelAnalyticsEvent()
        }
    }

    /**
     * Status code and error text are not passed on; the listener only learns that the delete
     * failed.
     */
    override fun onError(statusCode: Int, error: String?) {
        listener?.onResaleDeleteFailed()
    }

    /**
     * Returns credentials only when member info is stored, the token is non-empty and the ticket's
     * source maps to this backend. A null source never matches, so in that case every backend gets
     * null.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName, source: EventSource?): TmxNetworkRequest.BackendData? {
        val userInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val token = tokenManager.getAccessToken(backendName)
        val isValid = userInfo != null && token != null && token.isNotEmpty()
                && source?.toBackendName() == backendName

        // Both assertions hold because isValid is true only when userInfo and token are non-null.
        return if (isValid) TmxNetworkRequest.BackendData(userInfo!!, token!!) else null
    }

    /**
     * Create analytics event for cancelling a posting under a Resale Ticket
     */
    private fun sendResaleCancelAnalyticsEvent() {
        val intent = Intent()
        // The bundle copies the posting id and event fields from the ticket; any field that is
        // null is stored as a null value under its key.
        val b = Bundle().apply {
            putString(
                UserAnalyticsActions.ActionData.CANCEL_RESALE_POSTING_ID.actionDataName,
                ticket.mPosting?.postingId
            )
            putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, ticket.mEventId)
            putString(
                UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName,
                ticket.mEventName
            )
            putString(
                UserAnalyticsActions.ActionData.EVENT_IMAGE_URL.actionDataName,
                ticket.mEventImageLink
            )
            putString(
                UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName,
                ticket.mEventDescription
            )
            putString(
                UserAnalyticsActions.ActionData.EVENT_ARTIST_ID.actionDataName,
                ticket.mArtistId
            )
            putString(
                UserAnalyticsActions.ActionData.EVENT_ARTIST_NAME.actionDataName,
                ticket.mArtistName
            )
        }
        intent.putExtras(b)

        // track on local event tracker
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_RESALECANCELLED.actionName, b
            )
        )

        // send to the proxy analytics API
        ticket.mPosting?.postingId?.let {
            // The local tracker above is always called, but the proxy call needs a posting id and
            // is skipped without one.
            TmxProxyAnalyticsApi.getInstance()
                .trackPostingCancelled(ticket.mResaleListedCount, it)
        }
    }
}
