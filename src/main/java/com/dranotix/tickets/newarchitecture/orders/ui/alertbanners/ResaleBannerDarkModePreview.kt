/*
 * Places a single ResaleBanner with default arguments inside a column padded by the theme's
 * xxsmall spacing. Its body matches ResaleBannerPreview exactly, and nothing in it sets a dark
 * theme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal val ResaleBannerDarkModePreview: @Composable () -> Unit = { Column(modifier = Modifier.padding(TicketsSDKTheme.spacings.xxsmall), verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium), horizontalAlignment = Alignment.Start) { ResaleBanner() } }
