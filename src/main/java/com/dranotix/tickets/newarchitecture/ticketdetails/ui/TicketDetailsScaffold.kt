/*
 * Hosts the ticket details screen in a full-size Material3 Scaffold. The Scaffold pads for the
 * navigation bar, maximizes brightness, keeps the screen on and uses the theme's surfaceVariant as
 * its background.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.extensions.maximizeBrightness
import androidx.compose.ui.keepScreenOn

@Composable
fun TicketDetailsScaffold(
    onFinish: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxWidth().fillMaxHeight()
            .navigationBarsPadding()
                .maximizeBrightness()
            .keepScreenOn(),
        containerColor = TicketsSDKTheme.colors.surfaceVariant,
    ) {
        // onFinish is passed through unchanged, and this composable never calls it itself.
        TicketDetailsScreen(onFinish = onFinish)
    }
}
