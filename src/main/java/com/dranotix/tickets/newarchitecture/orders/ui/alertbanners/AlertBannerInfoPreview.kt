/*
 * Shows the info style of AlertBanner in four stacked variants. They sit in a column padded by the
 * theme's xxsmall spacing and separated by its medium spacing. Unlike the other style previews,
 * every description here is the long transfer message rather than the refresh error.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal val AlertBannerInfoPreview: @Composable () -> Unit = {
  Column(modifier = Modifier.padding(TicketsSDKTheme.spacings.xxsmall), verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium), horizontalAlignment = Alignment.Start) {
    // This is the fullest variant: title, description, subtitle and a Retry button. The button's
    // empty handler is remembered, so its identity stays stable across recompositions.
    AlertBanner(style = BannerStyle.Info, title = "Assignment needed", description = "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.",
      subtitle = "APIError: /events/ securetickets/25005B821DA94A3A: 502", buttonText = "Retry", onButtonClick = remember { {} })
    AlertBanner(style = BannerStyle.Info, title = "Assignment needed", description = "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.",
      subtitle = "APIError: /events/ securetickets/25005B821DA94A3A: 502")
    AlertBanner(style = BannerStyle.Info, title = "Assignment needed", description = "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.")
    // This variant reuses the long message as the title and sets no other parts.
    AlertBanner(style = BannerStyle.Info, title = "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.")
  }
}
