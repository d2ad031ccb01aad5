/*
 * Groups an event's name, id, details text and optional image with its list of tickets, plus three
 * flags that are false when omitted.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

internal data class TicketDetails(
    val eventName: String,
    val eventId: String,
    val eventDetails: String,
    val eventImage: String?,
    val ticketInfoList: List<TicketInfo>,
    val disableAddToWalletAssignMessaging: Boolean = false,
    val isAssignEnabled: Boolean = false,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
)
