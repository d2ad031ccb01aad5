/*
 * Turns a Volley error into an integer code and an optional message for
 * TmxNetworkRequestListener.onError. The code is the HTTP status when a response exists,
 * ERROR_TIMEOUT (-2) for a timeout with no response, and -1 otherwise. The message is the response
 * body decoded with the charset from its headers, or else the error's class name, or null when
 * error is null.
 */
package com.dranotix.tickets.network

import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset

internal class TmxNetworkResponseErrorListener(private val listener: TmxNetworkRequestListener) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        var errorCode = -1
        if (error?.networkResponse != null)
            errorCode = error.networkResponse.statusCode
        else if (error != null && error is TimeoutError)
            errorCode = ERROR_TIMEOUT
        val data = if ((error?.networkResponse != null))
            error.networkResponse.data
        else null
        val errorMessage = when {
            data != null -> {
                String(error!!.networkResponse.data,
                    Charset.forName(HttpHeaderParser.parseCharset(error.networkResponse.headers)))
            }
            error != null -> {
                error.javaClass.name
            }
            else -> {
                null
            }
        }
        listener.onError(errorCode, errorMessage)
    }

    companion object {
        const val ERROR_EMPTY = -1
        const val ERROR_TIMEOUT = -2
    }
}
