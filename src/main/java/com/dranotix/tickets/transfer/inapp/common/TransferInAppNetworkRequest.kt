/*
 * Builds the Volley request for in-app transfer calls on top of TmxNetworkRequest. It adapts the
 * string and error callbacks, forwards each backend's credentials, and adds a versioned Accept
 * header, Accept-Language and Member-Id. When the polling-rate header is present and the body has
 * no accept status, parseNetworkResponse swaps the body for a small JSON holding polling_key and
 * polling_rate in milliseconds, so the success callback receives the rate in the body.
 */
package com.dranotix.tickets.transfer.inapp.common

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.LocaleHelper

internal class TransferInAppNetworkRequest(
    httpMethod: Int,
    url: String,
    successCallback: (String) -> Unit,
    errorCallback: (Throwable) -> Unit,
    requestBody: String?,
    hostData: TmxNetworkRequest.BackendData?,
    archticsData: TmxNetworkRequest.BackendData?,
    mfxData: TmxNetworkRequest.BackendData?,
    sportXRData: TmxNetworkRequest.BackendData?,
    tag: RequestTag? = null
) : TmxNetworkRequest(
    httpMethod,
    url,
    requestBody,
    { response: String -> successCallback.invoke(response) },
    { error: VolleyError -> errorCallback.invoke(error) },
    hostData,
    archticsData,
    mfxData,
    sportXRData,
    buildMap {
        put("Accept", "application/vnd.amgr.v1.2+json")
        put(
            "Accept-Language",
            LocaleHelper.getAcceptLanguageHeader()
        )
        // Member-Id is read from UserInfoManager.instance when the request is built, not from the
        // backend data passed in.
        put(
            "Member-Id",
            UserInfoManager.instance.memberId
        )
    },
    tag
) {
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        // The base class produces the string response, and it is returned unchanged whenever
        // headers or result are null.
        var parsedResponse = super.parseNetworkResponse(response)
        val headers = response?.headers
        val parsedResult = parsedResponse?.result
        if (headers != null && parsedResult != null) {
            if (headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
                // check if body is accept invite response or polling response
                val acceptTransferStatus = Gson().fromJson(parsedResult, TransferPollingResponse.Accept::class.java)
                // A body whose acceptTransferStatus deserializes as non-null is left as the server
                // sent it.
                if (acceptTransferStatus?.acceptTransferStatus == null) { // it isn't accept response, continue with polling
                    val acceptResponse = AcceptInviteResponse.fromJson(parsedResult)
                    // The header is read in seconds and converted to milliseconds; for example "3"
                    // becomes 3000, and a null header value falls back to 5000.
                    acceptResponse?.pollingRate = headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.let {
                        it * BASE_TO_MILLI
                    } ?: DEFAULT_POLLING_RATE.toLong()
                    // we transport transfer polling rate in json
                    val json = JsonObject()
                    json.addProperty("polling_key", acceptResponse?.pollingKey)
                    json.addProperty("polling_rate", acceptResponse?.pollingRate)
                    // The new body keeps the cache headers parsed from the original response.
                    parsedResponse =
                        Response.success(Gson().toJson(json).toString(), HttpHeaderParser.parseCacheHeaders(response))
                }
            }
        }
        return parsedResponse
    }

    companion object {
        /**
         * BASE_TO_MILLI converts seconds to milliseconds, and DEFAULT_POLLING_RATE is already in
         * milliseconds.
         */
        const val BASE_TO_MILLI = 1000
        const val DEFAULT_POLLING_RATE = 5000
    }
}
