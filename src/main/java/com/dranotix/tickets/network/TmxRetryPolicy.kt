/*
 * Extends Volley's default retry policy with a 30 s timeout, one retry and a zero backoff
 * multiplier, so the timeout does not grow. A 401 or AuthFailureError makes it refresh access
 * tokens and then resubmit the same request. Errors on some request tags are reported to
 * HandlerErrorResponse instead. Refreshes are counted in numOfTokenToRefresh, and the request is
 * re-added to the shared TmxNetworkRequestQueue only when the last success brings that count back
 * to zero.
 */
package com.dranotix.tickets.network

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.login.SimpleLoginListener
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import java.util.concurrent.atomic.AtomicInteger

internal class TmxRetryPolicy(
    private val request: TmxNetworkRequest
) : DefaultRetryPolicy(
    DEFAULT_TMX_TIMEOUT_MS,
    DEFAULT_TMX_MAX_RETRIES,
    DEFAULT_TMX_BACKOFF_MULTIPLIER
) {

    /**
     * Set from TmxNetworkRequestQueue.getInstance on first need and reused for later resubmissions
     * by this policy.
     */
    private var requestQueue: TmxNetworkRequestQueue? = null
    /**
     * Counts refreshes started but not yet answered by onLoginSuccessful. The failure callbacks do
     * nothing, so a failed refresh keeps it above zero and the request is never resubmitted.
     */
    private val numOfTokenToRefresh = AtomicInteger()

    private fun refreshTokenAndRetry() {

        val headers = request.headers
        val tokenManager = TokenManager.getInstance()

        val listener = object : SimpleLoginListener() {
            override fun onTokenRefreshed(backendName: BackendName, accessToken: String) {}

            override fun onRefreshTokenFailed(backendName: BackendName) {}

            // Runs once per refreshed backend and copies the request headers with that backend's
            // current token written in.
            override fun onLoginSuccessful(backendName: BackendName, accessToken: String) {
                var newHeaders: MutableMap<String, String>

                try {
                    newHeaders = request.headers.toMutableMap()
                } catch (e: AuthFailureError) {
                    newHeaders = mutableMapOf()
                    HandlerErrorResponse.handlerError.sendErrorResponse(
                        ErrorResponse(statusCode = e.hashCode().toDouble(), description = e.localizedMessage)
                    )
                }

                when (backendName) {
                    BackendName.HOST -> {
                        newHeaders["Access-Token-Host"] =
                            tokenManager.getAccessToken(BackendName.HOST)
                    }
                    BackendName.ARCHTICS -> {
                        newHeaders["Access-Token-Archtics"] =
                            tokenManager.getAccessToken(BackendName.ARCHTICS)
                    }
                    BackendName.MICROFLEX -> {
                        newHeaders["Access-Token-Mfx"] =
                            tokenManager.getAccessToken(BackendName.MICROFLEX)
                    }
                    else -> {}
                }

                // Example: with Host and Archtics headers present, the count rises to 2. The first
                // success leaves 1 and does nothing more; the second reaches 0 and re-adds the
                // request.
                val tokenToRefresh = numOfTokenToRefresh.decrementAndGet()

                if (tokenToRefresh == 0) {

                    if (requestQueue == null) {
                        this@TmxRetryPolicy.requestQueue = TmxNetworkRequestQueue.getInstance()
                    }

                    requestQueue?.addNewRequest(request)
                }
            }

            override fun onLoginFailed(backendName: BackendName, errorMessage: String) {}
        }

        // A backend is refreshed only when its header is on the request and a non-empty token is
        // stored. With none, nothing is counted and nothing is resubmitted.
        if (headers.containsKey("Access-Token-Host")) {
            val backendName = BackendName.HOST
            tokenManager.getAccessToken(backendName).takeIf { it.isNotEmpty() }?.let {
                numOfTokenToRefresh.andIncrement
                tokenManager.refreshAccessToken(backendName, listener)
            }
        }
        if (headers.containsKey("Access-Token-Archtics")) {
            val backendName = BackendName.ARCHTICS
            tokenManager.getAccessToken(backendName).takeIf { it.isNotEmpty() }?.let {
                numOfTokenToRefresh.andIncrement
                tokenManager.refreshAccessToken(backendName, listener)
            }
        }
        if (headers.containsKey("Access-Token-Mfx")) {
            val backendName = BackendName.MICROFLEX
            tokenManager.getAccessToken(backendName).takeIf { it.isNotEmpty() }?.let {
                numOfTokenToRefresh.andIncrement
                tokenManager.refreshAccessToken(backendName, listener)
            }
        }
    }

    override fun retry(error: VolleyError) {
        // super.retry raises the attempt count and throws once the single retry is used, so the
        // code below runs only on the first failure.
        super.retry(error)
        if (error.networkResponse?.statusCode == UNAUTHORIZED_ERROR || error is AuthFailureError) {
            // Invite loading gets no refresh: the error is reported with the response text, or the
            // error text when there is no response.
            if (request.tag == RequestTag.LOAD_INVITES) {
                HandlerErrorResponse.handlerError.sendErrorResponse(
                    ErrorResponse(
                        statusCode = (error.networkResponse?.statusCode ?: UNAUTHORIZED_ERROR).toDouble(),
                        description = error.networkResponse?.toString() ?: error.toString()
                    )
                )
                return
            }
            if (request.tag == RequestTag.GET_TRANSFER_INFO || request.tag == RequestTag.GET_RESELL_INFO) {
                // The cause message is parsed as ErrorResponse JSON. The first entry with code 32
                // or 33 is reported with all entries and skips the refresh; otherwise the refresh
                // goes ahead.
                if (error.cause?.message != null) {
                    val errorMessageObject =
                        ErrorResponse.errorFromJson(error.cause?.message)
                    errorMessageObject?.let { errorResponse ->
                        for (item in errorResponse.errors) {
                            val (_, code, message) = item
                            if (code == 32.0 || code == 33.0) {
                                HandlerErrorResponse.handlerError.sendErrorResponse(
                                    ErrorResponse(
                                        statusCode = code,
                                        description = message,
                                        errors = errorResponse.errors
                                    )
                                )
                                return
                            }
                        }
                    }
                }
            }
            refreshTokenAndRetry()
        }
    }

    companion object {
        private const val DEFAULT_TMX_MAX_RETRIES = 1
        private const val DEFAULT_TMX_TIMEOUT_MS = 30 * 1000
        private const val DEFAULT_TMX_BACKOFF_MULTIPLIER = 0f
        private const val UNAUTHORIZED_ERROR = 401
    }
}
