/*
 * Passes each non-null string response to the wrapped listener; a null response is dropped.
 */
package com.dranotix.tickets.network

import com.android.volley.Response

internal class TmxNetworkResponseListener(
        private val listener: TmxNetworkRequestListener
) : Response.Listener<String> {

    override fun onResponse(response: String?) {
        response?.let { listener.onResponse(it) }
    }

}
