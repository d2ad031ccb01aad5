/*
 * Same shape as the order view URL but with the RECEIPT action: HOST and MICROFLEX go through
 * GetBaseUserOrderURLUseCase, and other sources return null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase

class GetReceiptDetailsUrlUseCase(
    private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {

    operator fun invoke(
        order: Order,
        sourceType: EventSourceType
    ): String? =
        when (sourceType) {
            EventSourceType.HOST,
            EventSourceType.MICROFLEX -> {
                // The local named uniqueId holds eventId for HOST; only MICROFLEX uses
                // order.uniqueID.
                val uniqueId = if (sourceType == EventSourceType.MICROFLEX) {
                    order.uniqueID
                } else {
                    order.eventId
                }

                // A null id and a null encodedOrderId both become "", so a URL is still requested
                // without them.
                getBaseUserOrderURLUseCase.invoke(
                    globalOrderId = order.encodedOrderId ?: "",
                    eventId = uniqueId ?: "",
                    action = UserOrderActionPath.RECEIPT
                )
            }

            EventSourceType.ARCHTICS,
            EventSourceType.SPORTXR,
            EventSourceType.UNKNOWN ->
                null
        }
}
