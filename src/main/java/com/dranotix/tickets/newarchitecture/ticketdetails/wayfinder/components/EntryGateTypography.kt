package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.ui.text.TextStyle

/**
 * Holder for typography configuration.
 */
data class EntryGateTypography(
    val textStyle: TextStyle,
    val maxLines: Int,
    val category: EntryGateLineCategory
)
