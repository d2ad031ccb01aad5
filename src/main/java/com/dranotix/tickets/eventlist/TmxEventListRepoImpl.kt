/*
 * Builds and queues the GET request that fetches the events list, and returns nothing.
 * getEventList joins two global constants into the URL and wraps the caller's listener in separate
 * success and error listeners. It gathers credentials for four backends through makeBackendData
 * and builds headers from the locale, the client's branding colour and the cache state. It then
 * hands the request, tagged GET_ALL_EVENTS, to the injected queue, and results reach the caller
 * only through the listener.
 */
package com.dranotix.tickets.eventlist

import com.android.volley.Request

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.newarchitecture.util.toHexString
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.LocaleHelper

internal class TmxEventListRepoImpl(
    private val requestQueue: TmxNetworkRequestQueue,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : TmxEventListRepo {

    override fun getEventList(
        tmxNetworkRequestListener: TmxNetworkRequestListener
    ) {
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events.json"
        val responseListener = TmxNetworkResponseListener(tmxNetworkRequestListener)
        val errorListener = TmxNetworkResponseErrorListener(tmxNetworkRequestListener)

        // Each backend is resolved on its own, so any mix of the four may be null, from none to
        // all of them.
        val mBackendData = makeBackendData(TMLoginApi.BackendName.HOST)
        val archticsBackendData = makeBackendData(TMLoginApi.BackendName.ARCHTICS)
        val microflexBackendData = makeBackendData(TMLoginApi.BackendName.MICROFLEX)
        val sportxrBackendData = makeBackendData(TMLoginApi.BackendName.SPORTXR)
        val headerMap = buildMap<String, String> {
            // The match ignores case, so "es-MX" or "ES-mx" both make the request ask for en-US,
            // and every other locale adds no Accept-Language entry here.
            if (LocaleHelper.getAcceptLanguageHeader().equals("es-MX", true)) {
                put("Accept-Language", "en-US")
            }

            val primaryColor = TicketsSDKSingleton.getClientColors().primary.toHexString()
            put("x-tmx-branding-color", primaryColor)

            // The revalidation header is added only when the SDK reports that its cache needs
            // invalidating; otherwise no Cache-Control entry is sent.
            if (TicketsSDKSingleton.needInvalidateCache()) {
                put("Cache-Control", "must-revalidate")
            }

            // Add global userId in header
            put("X-Tmx-Global-User-Id", UserInfoManager.getInstance().globalUserId)
        }

        val request = TmxNetworkRequest(Request.Method.GET, url, null, responseListener, errorListener,
            mBackendData, archticsBackendData, microflexBackendData, sportxrBackendData,
            headerMap, RequestTag.GET_ALL_EVENTS)
        requestQueue.addNewRequest(request)
    }

    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val crmInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // Both parts are required: member info without a non-empty token, or a token without
        // member info, gives null rather than partial credentials.
        return  if (crmInfo != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(crmInfo, accessToken)
        } else null
    }
}
