/*
 * Serializable pair of a phone number and a message text.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class SmsScreen(
    val phoneNumber: String,
    val message: String,
)
