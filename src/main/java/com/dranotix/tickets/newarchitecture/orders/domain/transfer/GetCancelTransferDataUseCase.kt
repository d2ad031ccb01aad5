/*
 * Builds a CancelTransferData from an order's raw identifiers and the current session. The event
 * id and order id are chosen by event source and streaming flag. The legacy sell-buttons use case
 * is asked for a flow type with a VIEW action, and its intent is kept only for a Web flow. Tokens
 * for all three backends are read from TokenManager on each call.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.transfer

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase

class GetCancelTransferDataUseCase(
    private val tokenManager: TokenManager,
    private val legacySendSellButtonsModuleTransferFlowTypeUseCase: LegacySendSellButtonsModuleTransferFlowTypeUseCase
) {
    operator fun invoke(
        eventId: String,
        source: EventSource,
        encodedOrderId: String?,
        transferId: String?,
        refOrderId: String?,
        orderId: String?,
        isStreamingEvent: Boolean,
        transferQuantity: Int,
        uniqueId: String?,
        eventCode: String?,
    ): CancelTransferData {
        // MICROFLEX events are keyed by uniqueId, which may be null; every other source uses
        // eventId.
        val uniqueEventId = if (source == EventSource.MICROFLEX) {
            uniqueId
        } else {
            eventId
        }
        // Streaming events cancel against refOrderId and others against orderId; a null or empty
        // id falls back to eventId, so orderId "" with eventId "E1" gives "E1".
        val cancelTransferOrderId = if (isStreamingEvent) {
            if (refOrderId.isNullOrEmpty()) eventId else refOrderId
        } else {
            if (orderId.isNullOrEmpty()) eventId else orderId
        }
        val sendSellButtonsModuleTransferFlowType =
            legacySendSellButtonsModuleTransferFlowTypeUseCase(
                eventId = eventId,
                eventSource = source,
                encodedOrderId = encodedOrderId ?: "",
                action = UserOrderActionPath.VIEW,
            )
        // The when covers every case of the sealed type; a Native flow leaves the intent null.
        val cancelTransferIntent = when (sendSellButtonsModuleTransferFlowType) {
            is TransferFlowType.Web -> sendSellButtonsModuleTransferFlowType.intent
            TransferFlowType.Native -> null
        }

        return CancelTransferData(
            hostAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
            archticsAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
            mfxAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX),
            transferId = transferId,
            orderId = cancelTransferOrderId,
            source = source,
            isStreamingEvent = isStreamingEvent,
            transferQuantity = transferQuantity,
            eventId = uniqueEventId,
            eventCode = eventCode,
            encodeOrderId = encodedOrderId,
            intent = cancelTransferIntent,
        )
    }
}
