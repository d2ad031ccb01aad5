/*
 * Renders the error style of AlertBanner four times in one padded, start-aligned column. Each call
 * drops one more optional part, so the banner appears with a Retry button, then with a subtitle,
 * then with only a description, and finally with only a title.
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

internal val AlertBannerErrorPreview: @Composable () -> Unit = {
  Column(modifier = Modifier.padding(TicketsSDKTheme.spacings.xxsmall), verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium), horizontalAlignment = Alignment.Start) {
    // The button needs both buttonText and onButtonClick. The empty click handler is held by
    // remember, so the same lambda instance is passed on every recomposition.
    AlertBanner(style = BannerStyle.Error, title = "Assignment needed", description = "Unable to refresh all your tickets. Last updated at 16:31.", subtitle = "APIError: /events/ securetickets/25005B821DA94A3A: 502",
      buttonText = "Retry", onButtonClick = remember { {} })
    AlertBanner(style = BannerStyle.Error, title = "Assignment needed", description = "Unable to refresh all your tickets. Last updated at 16:31.", subtitle = "APIError: /events/ securetickets/25005B821DA94A3A: 502")
    AlertBanner(style = BannerStyle.Error, title = "Assignment needed", description = "Unable to refresh all your tickets. Last updated at 16:31.")
    // Only a long title is passed here, so the other parameters fall back to AlertBanner's
    // declared defaults.
    AlertBanner(style = BannerStyle.Error, title = "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.")
  }
}
