/*
 * Shows a venue level caption and its value as two horizontally padded text lines, but only when
 * showPlaceholder is true; otherwise it emits nothing.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Both Text calls are emitted without a container of their own, so how they stack depends on the
 * caller's layout scope.
 */
@Composable
fun EventTicketItemLevel(
    venueDetails: String,
    showPlaceholder: Boolean,
) {
    if (showPlaceholder) {
        // The caption text comes from a string resource, drawn bold in the secondary surface
        // color.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.tickets_ticket_details_level),
            color = TicketsSDKTheme.colors.onSurfaceSecondary,
            style = TicketsSDKTheme.typography.labelSmall.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .semantics {
                    // The accessibility description repeats venueDetails, so screen readers
                    // announce the value itself.
                    contentDescription = venueDetails
                },
            text = venueDetails,
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.headingSmall,
        )
    }
}
