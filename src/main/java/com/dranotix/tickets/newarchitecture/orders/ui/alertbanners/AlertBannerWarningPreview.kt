/*
 * Previews the warning style of AlertBanner in the same four-step layout as the other styles. It
 * uses a different title, "Something went wrong...", on the first three banners. Each step drops
 * the button, then the subtitle, then the description.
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

internal val AlertBannerWarningPreview: @Composable () -> Unit = {
  Column(modifier = Modifier.padding(TicketsSDKTheme.spacings.xxsmall), verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium), horizontalAlignment = Alignment.Start) {
    // The no-op click handler is wrapped in remember, so recomposition hands AlertBanner the same
    // instance.
    AlertBanner(style = BannerStyle.Warning, title = "Something went wrong...", description = "Unable to refresh all your tickets. Last updated at 16:31.",
      subtitle = "APIError: /events/ securetickets/25005B821DA94A3A: 502", buttonText = "Retry", onButtonClick = remember { {} })
    AlertBanner(style = BannerStyle.Warning, title = "Something went wrong...", description = "Unable to refresh all your tickets. Last updated at 16:31.",
      subtitle = "APIError: /events/ securetickets/25005B821DA94A3A: 502")
    AlertBanner(style = BannerStyle.Warning, title = "Something went wrong...", description = "Unable to refresh all your tickets. Last updated at 16:31.")
    // The last banner carries the long message as its only text.
    AlertBanner(style = BannerStyle.Warning, title = "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.")
  }
}
