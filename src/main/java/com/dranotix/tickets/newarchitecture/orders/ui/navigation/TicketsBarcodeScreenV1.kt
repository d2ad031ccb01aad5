/*
 * Serializable holder for a single alternate-dependent-messaging flag.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class TicketsBarcodeScreenV1(
    val shouldUseAlternateDependentMessaging: Boolean,
)
