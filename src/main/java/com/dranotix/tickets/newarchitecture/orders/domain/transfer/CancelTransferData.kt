/*
 * Carries everything a cancel-transfer action needs: tokens for three backends, the transfer,
 * order and event identifiers, and an optional web intent.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import android.content.Intent
import com.dranotix.tickets.eventlist.EventSource

data class CancelTransferData(
    val hostAccessToken: String,
    val archticsAccessToken: String,
    val mfxAccessToken: String,
    val transferId: String?,
    val orderId: String?,
    val source: EventSource?,
    val isStreamingEvent: Boolean,
    val transferQuantity: Int,
    val eventId: String?,
    val eventCode: String?,
    val encodeOrderId: String?,
    val intent: Intent?
)
