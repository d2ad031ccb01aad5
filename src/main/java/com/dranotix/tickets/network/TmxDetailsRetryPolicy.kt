/*
 * Retry policy for one details StringRequest: 30-second timeout, a single retry, and no timeout
 * growth between attempts. An HTTP 500 that still has an attempt left also re-queues the same
 * request.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest

internal class TmxDetailsRetryPolicy(private val context: Context,
                                     private val request: StringRequest
) : DefaultRetryPolicy(
        30000,
        1,
        0f
) {
    @Throws(VolleyError::class)
    override fun retry(error: VolleyError?) {
        // Throws the error once the one allowed retry is used up, so the re-queue below is skipped
        // on that call.
        super.retry(error)
        // Errors such as timeouts carry no network response
        if (error != null && error.networkResponse?.statusCode == 500) {
            TmxNetworkRequestQueue.getInstance().addNewRequest(request)
        }
    }
}
