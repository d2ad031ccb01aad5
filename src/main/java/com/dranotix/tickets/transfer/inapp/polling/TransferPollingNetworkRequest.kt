/*
 * Sends a Volley transfer-polling request with fixed Accept, Accept-Language and Member-Id
 * headers, passing the string body to the success callback and Volley errors to the error
 * callback. When the response carries the polling-rate header and its body parses to a
 * TransferPollingResponse with no status, parseNetworkResponse swaps the body for a small JSON
 * object holding polling_key and polling_rate in milliseconds. Every other response comes back
 * exactly as the parent parsed it.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.LocaleHelper

internal class TransferPollingNetworkRequest<R : TransferPollingResponse>(
    url: String,
    successCallback: (String) -> Unit,
    errorCallback: (Throwable) -> Unit,
    requestBody: String = "",
    httpMethod: Int = Request.Method.GET,
    hostData: TmxNetworkRequest.BackendData,
    archticsData: TmxNetworkRequest.BackendData,
    mfxData: TmxNetworkRequest.BackendData,
    sportXRData: TmxNetworkRequest.BackendData,
) : TmxNetworkRequest(
    httpMethod,
    url,
    requestBody,
    Response.Listener<String> { successCallback(it) },
    Response.ErrorListener { error -> errorCallback(error) },
    hostData,
    archticsData,
    mfxData,
    sportXRData,
    buildMap<String, String> {
        // The Accept value selects a versioned vendor media type, so the server's reply format
        // depends on this exact string.
        put("Accept", "application/vnd.amgr.v1.2+json")
        put("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
        // The member id is read once, when the request is constructed, not when it is sent.
        put("Member-Id", UserInfoManager.getInstance().memberId)
    }
) {
    companion object {
        /**
         * Fallback polling interval in milliseconds.
         */
        internal const val DEFAULT_POLLING_RATE = 5000
        /**
         * Multiplier that turns the header's seconds into milliseconds.
         */
        internal const val BASE_TO_MILLI = 1000
    }

    // Runs the parent's parsing first and rewrites only its successful string result, so a null
    // result or a null body passes through untouched.
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        var result: Response<String>? = super.parseNetworkResponse(response)
        val responseHeaders = response?.headers

        result?.result?.let {
            // Responses without the rate header keep their original body even if they lack a
            // status.
            if (responseHeaders != null && responseHeaders.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
                val typeToken = object : TypeToken<TransferPollingResponse?>() {}.type
                val baseResponse: TransferPollingResponse? = Gson().fromJson(it, typeToken)

                // A body without a status is an accept-invite payload: re-wrap it with the polling rate from the header
                if (baseResponse?.status == null) {
                    val cachedResponse = AcceptInviteResponse.fromJson(it as String)
                    cachedResponse?.also {
                        // A header value of "3" gives 3 * 1000 = 3000 ms; 5000 is used only when
                        // the header's value is null, and a non-numeric value makes toLong throw.
                        it.pollingRate =
                            responseHeaders["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.times(
                                BASE_TO_MILLI
                            ) ?: DEFAULT_POLLING_RATE.toLong()
                    }
                    val gson = Gson()
                    val mJson = JsonObject().apply {
                        addProperty("polling_key", cachedResponse?.pollingKey)
                        addProperty("polling_rate", cachedResponse?.pollingRate)
                    }
                    // The cache entry is rebuilt from the original response's headers, so only the
                    // body changes.
                    result = Response.success(
                        gson.toJson(mJson).toString(),
                        HttpHeaderParser.parseCacheHeaders(
                            response
                        )
                    )
                }
            }
        }
        return result
    }
}
