package com.dranotix.tickets.eventlist

import bk.b_2
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

/**
 * Error response body for the event list.
 * @property alertMessages the list of alert messages returned from the backend.
 */
data class TmxEventListErrorResponseBody(
    @b_2("alert_messages")
    val alertMessages: List<TmxAlertMessageResponseObject>? = null
)
