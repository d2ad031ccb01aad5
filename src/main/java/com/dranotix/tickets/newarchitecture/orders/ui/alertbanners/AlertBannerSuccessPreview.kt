/*
 * Lays out four success-style AlertBanner calls in a start-aligned column with medium spacing
 * between them. The sequence removes the button, then the subtitle, then the description, so the
 * last banner has only a title.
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

internal val AlertBannerSuccessPreview: @Composable () -> Unit = {
  Column(modifier = Modifier.padding(TicketsSDKTheme.spacings.xxsmall), verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium), horizontalAlignment = Alignment.Start) {
    // buttonText is passed together with onButtonClick. The remember block returns one no-op
    // lambda that is kept across recompositions instead of a new one each time.
    AlertBanner(style = BannerStyle.Success, title = "Assignment needed", description = "Unable to refresh all your tickets. Last updated at 16:31.",
      subtitle = "APIError: /events/ securetickets/25005B821DA94A3A: 502", buttonText = "Retry", onButtonClick = remember { {} })
    AlertBanner(style = BannerStyle.Success, title = "Assignment needed", description = "Unable to refresh all your tickets. Last updated at 16:31.",
      subtitle = "APIError: /events/ securetickets/25005B821DA94A3A: 502")
    // No subtitle or button arguments are given, so AlertBanner's own defaults apply for them.
    AlertBanner(style = BannerStyle.Success, title = "Assignment needed", description = "Unable to refresh all your tickets. Last updated at 16:31.")
    AlertBanner(style = BannerStyle.Success, title = "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.")
  }
}
