/*
 * Holds one composable lambda that draws the left chevron icon, using the localized go-back string
 * as its content description.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.R

internal object ComposableSingletonsOrdersWebViewActivityKt {
    val goBackIcon: @Composable () -> Unit = {
        Icon(
            Icons.chevronLeft,
            stringResource(R.string.orders_screen_webview_go_back),
        )
    }
}
