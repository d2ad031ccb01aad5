/*
 * Uploads a serialized analytics entry as a Volley POST and reports the result through
 * AnalyticsResultListener. Without an API key it calls onError at once. Outside the Production and
 * Preprod environments it only logs the body and makes no request, so neither callback runs. Each
 * request carries login data for four backends and a retry policy before it is added to the shared
 * request queue.
 */
package com.dranotix.tickets.eventanalytic

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log

class TmxAnalyticsSender (
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager)
{
    companion object {
        private const val TAG = "TmxAnalyticsSender"
        private const val ANALYTICS_TIMEOUT_VALUE = 30000
        private const val ANALYTICS_RETRY_COUNT = 3
        /**
         * With a 0 multiplier Volley keeps each retry's timeout at 30000 ms; 3 retries allow up to
         * four attempts.
         */
        private const val ANALYTICS_BACKOFF_MULTIPLIER = 0f
    }

    interface AnalyticsResultListener {
        fun onSuccess()
        fun onError()
    }

    var apiKey : String? = null

    private fun getAnalyticsUrl() = TmxGlobalConstants.run {"${TMX_BASE_URL}${TMX_URL_CONFIG}/analytics"}

    /**
     * Returns null when stored member info is missing or the access token is empty, so that
     * backend's slot in the request is null.
     */
    private fun makeBackendData (backendName: TMLoginApi.BackendName) : TmxNetworkRequest.BackendData? {
        val member = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)

        return if (member == null || accessToken.isEmpty()) null
        else TmxNetworkRequest.BackendData(member, accessToken)
    }

    fun send(body: String, listener: AnalyticsResultListener) {
        Log.d(TAG, "ANALYTICS:$body")

        if (apiKey==null)
            return listener.onError()

        if (TmxGlobalConstants.environment==TicketsSDKSingleton.SDKEnvironment.Production
                || TmxGlobalConstants.environment==TicketsSDKSingleton.SDKEnvironment.Preprod) {

            val request = TmxNetworkRequest(
                Request.Method.POST,
                getAnalyticsUrl(),
                body,
                { listener.onSuccess() },
                { listener.onError() },
                makeBackendData(TMLoginApi.BackendName.HOST),
                makeBackendData(TMLoginApi.BackendName.ARCHTICS),
                makeBackendData(TMLoginApi.BackendName.MICROFLEX),
                makeBackendData(TMLoginApi.BackendName.SPORTXR)
            )

            request.setRetryPolicy(DefaultRetryPolicy(
                ANALYTICS_TIMEOUT_VALUE,
                ANALYTICS_RETRY_COUNT,
                ANALYTICS_BACKOFF_MULTIPLIER
            ))
            TmxNetworkRequestQueue.getInstance().addNewRequest(request)
        }
    }
}
