/*
 * Builds the order view URL for HOST and MICROFLEX sources by delegating to
 * GetBaseUserOrderURLUseCase with the VIEW action; ARCHTICS, SPORTXR and UNKNOWN return null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.common.domain.models.UserOrderActionPath
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase

class GetOrderDetailsUrlUseCase(
   private val getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase
) {

    operator fun invoke(
        order: Order,
        sourceType: EventSourceType
    ): String? =
        when (sourceType) {
            EventSourceType.HOST,
            EventSourceType.MICROFLEX -> {
                // MICROFLEX orders are keyed by uniqueID and HOST orders by eventId, which falls
                // back to "" when null.
                val eventId =
                    if (sourceType == EventSourceType.MICROFLEX) order.uniqueID
                    else order.eventId ?: ""
                // A null encodedOrderId is passed as "" instead of skipping the call.
                getBaseUserOrderURLUseCase.invoke(
                    globalOrderId = order.encodedOrderId ?: "",
                    eventId = eventId,
                    action = UserOrderActionPath.VIEW
                )
            }

            EventSourceType.ARCHTICS,
            EventSourceType.SPORTXR,
            EventSourceType.UNKNOWN ->
                null
        }
}
