package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default values for the [VoucherItemDetails] composable.
 */
internal object VoucherItemDetailsDefaults {
    /**
     * The minimum height of the voucher item.
     */
    val MIN_HEIGHT: Dp = 60.dp
}
