package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

/**
 * One event's tickets as the ticket details screen shows them: the page header (event name,
 * details, image), one item per ticket, the counts of the tickets and vouchers tabs, and the
 * flags the screen reads for the wallet, assign and logo.
 */
data class TicketUI(
    val title: String,
    val eventId: String,
    val subtitle: String,
    val image: String?,
    val ticketUIItems: List<TicketUIItem>,
    val ticketCount: Int,
    val voucherCount: Int,
    val shouldShowTmLogo: Boolean,
    val shouldShowAlternateDependentMessage: Boolean,
    val disableAddToWalletAssignMessaging: Boolean = false,
    val isAssignEnabled: Boolean = false,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false
)
