package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.layout.b_2
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.extensions.maximizeBrightness
import g2.l_2
import app.ui.layout.c1_2

@Composable
fun TicketDetailsScaffold(
    onFinish: () -> Unit
) {
    // The layout modifiers and maximizeBrightness apply to the whole scaffold; onFinish is handed
    // to TicketDetailsScreen unchanged.
    Scaffold(
        modifier = l_2.a(
            c1_2.c(b_2.p(b_2.d(Modifier, 1.0f)))
                .maximizeBrightness()
        ),
        containerColor = TicketsSDKTheme.colors.surfaceVariant,
    ) {
        TicketDetailsScreen(onFinish = onFinish)
    }
}
