/*
 * Fetches the terms-of-use document and records the user's acceptance through the shared network
 * queue, reporting each outcome to a caller-supplied Consumer as a Response pair. Both calls build
 * a TmxNetworkRequest that carries member data and access tokens for four backends (HOST,
 * ARCHTICS, MICROFLEX, SPORTXR), gathered by makeBackendData from UserInfoManager and
 * TokenManager. Loading uses the caller's URL; accepting builds its URL from global constants, a
 * fixed path and the version query parameter.
 */
package com.dranotix.tickets.entrance

import android.net.Uri
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import androidx.core.util.Consumer

class TermsOfUseApi(private val requestQueue: TmxNetworkRequestQueue,
                    private val userInfoManager: UserInfoManager,
                    private val tokenManager: TokenManager) {
    companion object {
        private const val ACCEPT_TERMS_PATH = "/member/account/termsOfUse/accept"
        private const val ACCEPT_TERMS_VERSION_PARAM = "version"
    }

    /**
     * Result handed to consumers; a failed call sets error and leaves response as an empty string,
     * not null.
     */
    data class Response(val response: String?, val error: String?)

    fun loadTermsOfUse(termsOfUseUrl: String?, consumer: Consumer<Response>) {
        val listener = object : TmxNetworkRequestListener {
            override fun onError(statusCode: Int, error: String?) {
                // Response is "" rather than null on failure, so callers must test error to tell
                // success from failure.
                consumer.accept(Response("", error))
            }

            override fun onResponse(response: String?) {
                consumer.accept(Response(response, null))
            }
        }
        /**
         * The empty string is passed as the request body for this GET.
         */
        val request = TmxNetworkRequest(
            Request.Method.GET,
            termsOfUseUrl,
            "",
            TmxNetworkResponseListener(listener),
            TmxNetworkResponseErrorListener(listener),
            makeBackendData(TMLoginApi.BackendName.HOST),
            makeBackendData(TMLoginApi.BackendName.ARCHTICS),
            makeBackendData(TMLoginApi.BackendName.MICROFLEX),
            makeBackendData(TMLoginApi.BackendName.SPORTXR)
        )
        request.tag = RequestTag.GET_TERMS_OF_USE
        requestQueue.addNewRequest(request)
    }

    /**
     * On success the server body is dropped and the consumer gets Response("", null); only error
     * signals failure.
     */
    fun acceptTermsOfUse(termsVersion: String?, consumer: Consumer<Response>) {
        val listener = object : TmxNetworkRequestListener {
            override fun onError(statusCode: Int, error: String?) {
                // A null or empty error becomes "Unknown error", so both the consumer and the
                // global error handler always get a non-empty message.
                val customError = if (error.isNullOrEmpty()) "Unknown error" else error
                consumer.accept(Response("", customError))
                // The consumer is notified first, then the same message goes to the shared error
                // handler with the HTTP status widened to Double.
                HandlerErrorResponse.handlerError.sendErrorResponse(
                    ErrorResponse(
                        statusCode.toDouble(),
                        customError
                    )
                )
            }

            override fun onResponse(response: String?) {
                consumer.accept(Response("", null))
            }
        }
        val request = TmxNetworkRequest(
            Request.Method.POST,
            getAcceptTermsUrl(termsVersion),
            "",
            TmxNetworkResponseListener(listener),
            TmxNetworkResponseErrorListener(listener),
            makeBackendData(TMLoginApi.BackendName.HOST),
            makeBackendData(TMLoginApi.BackendName.ARCHTICS),
            makeBackendData(TMLoginApi.BackendName.MICROFLEX),
            makeBackendData(TMLoginApi.BackendName.SPORTXR),
            tag = RequestTag.ACCEPT_TERMS_OF_USE
        )
        requestQueue.addNewRequest(request)
    }

    private fun getAcceptTermsUrl(termsVersion: String?): String {
        // The three parts are joined with no separator, so each constant must supply its own
        // slashes; appendQueryParameter URL-encodes the version value.
        return Uri.parse("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}${ACCEPT_TERMS_PATH}")
            .buildUpon()
            .appendQueryParameter(ACCEPT_TERMS_VERSION_PARAM, termsVersion)
            .build()
            .toString()
    }

    /**
     * Returns null unless stored member info exists and the access token is non-empty, so a
     * backend the user is not signed into adds no credentials to the request.
     */
    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val token = tokenManager.getAccessToken(backendName)
        return if (memberInfo != null && token.isNotEmpty()) {
            TmxNetworkRequest.BackendData(
                memberInfo,
                token
            )
        } else {
            null
        }
    }
}
