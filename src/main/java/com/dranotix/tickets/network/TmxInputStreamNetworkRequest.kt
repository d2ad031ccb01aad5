/*
 * A Volley request that hands the raw response body bytes to a listener without parsing them. It
 * never uses the cache and sends any form parameters it was given. When an error arrives with a
 * body, the body text is attached to the error as its cause.
 */
package com.dranotix.tickets.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

class TmxInputStreamNetworkRequest(method: Int, mUrl: String, errorListener: Response.ErrorListener, private val listener: Response.Listener<ByteArray>, private val params: HashMap<String, String?>?) : Request<ByteArray>(method, mUrl, errorListener) {
    init {
        // Volley's cache is turned off, so every request goes to the network.
        setShouldCache(false)
    }

    override fun getParams(): Map<String, String?>? {
        return params
    }

    override fun parseNetworkError(volleyError: VolleyError?): VolleyError? {
        if (volleyError != null && volleyError.networkResponse != null) {
            // An empty body becomes null, so the cause gets a null message.
            val data = volleyError.networkResponse.data!!.takeIf { it.isNotEmpty() }
            val errorMessage = data?.let { String(it, Charsets.UTF_8) }
            // Listeners can read the server's text through error.cause?.message, for example a
            // body of {"code":1} becomes that message.
            volleyError.initCause(VolleyError(errorMessage))
        }
        return volleyError
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        // The bytes go through as they are, and only the cache headers are parsed.
        return Response.success(
                response.data,
                HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun deliverResponse(response: ByteArray) {
        listener.onResponse(response)
    }
}
