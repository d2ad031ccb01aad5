package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.serialization.Serializable

/**
 * V2-specific navigation model for tickets barcode screen.
 * Defines the arguments needed for V2 barcode screen navigation.
 */
@Serializable
internal data class TicketsBarcodeScreenV2(
    val eventInfo: TmxEventListModel.EventInfo,
    val shouldUseAlternateDependentMessaging: Boolean
)
