/*
 * Builds the DELETE request for cancelling a transfer, wiring both the response and error
 * callbacks to the same listener and forwarding each backend's credentials to TmxNetworkRequest.
 * Its response parsing rewrites the JSON body to carry a polling rate read from a response header,
 * converted from seconds to milliseconds.
 */
package com.dranotix.tickets.transfer

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

class CancelTransferNetworkRequest(
    url: String, requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    hostData: TmxNetworkRequest.BackendData?,
    archticsData: TmxNetworkRequest.BackendData?,
    mfxData: TmxNetworkRequest.BackendData?,
    sportXRData: TmxNetworkRequest.BackendData?
) : TmxNetworkRequest(
    Request.Method.DELETE, url, requestBody,
    TmxNetworkResponseListener(tmxNetworkRequestListener),
    TmxNetworkResponseErrorListener(tmxNetworkRequestListener),
    hostData, archticsData, mfxData, sportXRData
) {
    companion object {
        const val BASE_TO_MILLI = 1000
        private const val HOST_TRANSFER_RP_HEADER_KEY =
            "x-tmx-host-transfer-polling-rate-seconds"
        const val DEFAULT_POLLING_RATE = 5000
    }

    /**
     * Rewrites only when the parent parse gave a body and the polling header is present. Otherwise
     * the parent result is returned unchanged, leaving the body as the server sent it.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val parsedResponse = super.parseNetworkResponse(response)
        val headers = response?.headers
        val result = parsedResponse?.result
        if (result != null
            && headers != null
            && headers.containsKey(HOST_TRANSFER_RP_HEADER_KEY)
        ) {
            val responseObj =
                Gson().fromJson(
                    result,
                    TmxCancelTransferResponseBody::class.java
                )
            // If no RP header, set rp to default
            val rpString = headers[HOST_TRANSFER_RP_HEADER_KEY]
            // A header value of 3 becomes 3 * 1000 = 3000 milliseconds. A value that is not a
            // whole number makes toLong throw NumberFormatException.
            val modifResponseObj = responseObj.copy(
                pollingRate = if (rpString != null) (rpString.toLong() * BASE_TO_MILLI) else DEFAULT_POLLING_RATE.toLong()
            )
            return Response.success(
                Gson().toJson(modifResponseObj),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }
        return parsedResponse
    }
}
