/*
 * Fetches transfer details for an event by queueing a network request on the shared request queue.
 * Each request carries credentials for the HOST, ARCHTICS, MICROFLEX and SPORTXR backends.
 * `makeBackendData` builds these from the stored member info and access token of each backend. A
 * backend without both values is sent as null. The method returns right after queueing, and the
 * response or error reaches the caller's listener through the wrapping response listeners.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TMLoginApi.BackendName.ARCHTICS
import com.dranotix.tickets.login.TMLoginApi.BackendName.HOST
import com.dranotix.tickets.login.TMLoginApi.BackendName.MICROFLEX
import com.dranotix.tickets.login.TMLoginApi.BackendName.SPORTXR
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.util.TransferUrlUtils

class TmxTransferDetailsRepoImpl(
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : TmxTransferDetailsRepo {

    private val mRequestQueue = TmxNetworkRequestQueue.getInstance()

    /**
     * Returns null unless stored member info exists and the access token is non-empty. For
     * example, a stored member with an empty token yields null.
     */
    private fun makeBackendData(backendName: BackendName): TmxNetworkRequest.BackendData? {
        val info = userInfoManager.getMemberInfoFromStorage(backendName)

        val backtoken = tokenManager.getAccessToken(backendName)

        return if (info != null && backtoken.isNotEmpty()) TmxNetworkRequest.BackendData(
            info,
            backtoken
        ) else null
    }

    override fun getTransferDetailsArchtics(
        eventId: String,
        tmxNetworkRequestListener: TmxNetworkRequestListener
    ) {
        val url = TransferUrlUtils.createArchticsTransferDetailsUrl(eventId)
        val request = TmxNetworkRequest(
            0,
            url,
            null,
            TmxNetworkResponseListener(tmxNetworkRequestListener),
            TmxNetworkResponseErrorListener(tmxNetworkRequestListener),
            makeBackendData(HOST),
            makeBackendData(ARCHTICS),
            makeBackendData(MICROFLEX),
            makeBackendData(SPORTXR),
            tag = RequestTag.GET_TRANSFER_INFO
        )
        // Returns at once; the outcome is reported only through the listener passed in.
        mRequestQueue.addNewRequest(request)
    }

}
