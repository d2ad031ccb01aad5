package com.dranotix.tickets.eventlist

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

/**
 * Error response body for the event list.
 * @property alertMessages the list of alert messages returned from the backend.
 */
data class TmxEventListErrorResponseBody(
    @SerializedName("alert_messages")
    val alertMessages: List<TmxAlertMessageResponseObject>? = null
)
