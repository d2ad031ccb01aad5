package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase

/**
 * Builds the intent of the web flow behind each order button of the tickets screen (view order,
 * sell, transfer); the caller launches it.
 */
interface TransferSellOrderHandler {

    fun order(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        mfxUrl: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
    ): Intent

    fun sell(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
    ): Intent

    fun transfer(
        context: Context,
        eventId: String,
        encodedOrderId: String,
        getBaseUserOrderURLUseCase: GetBaseUserOrderURLUseCase,
    ): Intent
}
