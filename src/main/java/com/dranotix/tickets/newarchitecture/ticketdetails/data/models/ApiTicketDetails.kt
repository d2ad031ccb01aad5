package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

/**
 * Data object holding the ticket details.
 */
data class ApiTicketDetails(
    val eventName: String,
    val eventId: String,
    val eventDetails: String,
    val eventImage: String?,
    val ticketInfoList: List<ApiTicketInfo>,
    val disableAddToWalletAssignMessaging: Boolean,
    val isAssignEnabled: Boolean,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false
)
