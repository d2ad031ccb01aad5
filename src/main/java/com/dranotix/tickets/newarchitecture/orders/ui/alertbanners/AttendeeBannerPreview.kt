/*
 * Previews AttendeeBanner called with no arguments, so only its defaults show.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.runtime.Composable

internal val AttendeeBannerPreview: @Composable () -> Unit = {
  AttendeeBanner()
}
