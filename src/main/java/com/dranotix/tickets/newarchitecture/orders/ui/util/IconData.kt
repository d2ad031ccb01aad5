package com.dranotix.tickets.newarchitecture.orders.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

/**
 * Icon descriptor.
 *
 * @param main The primary icon painter.
 * @param badge Optional secondary painter (composite icon use-case).
 * @param onClick Optional click callback for the icon.
 * @param intent Optional intent associated with the icon interaction.
 * @param tint Optional tint provider.
 * @param contentDescription Accessibility description for the icon.
 */
data class IconData(
    val main: @Composable () -> Painter,
    val badge: (@Composable () -> Painter)? = null,
    val onClick: (() -> Unit)? = null,
    val intent: OrdersViewModel.Intent? = null,
    val tint: (@Composable () -> Color)? = null,
    val contentDescription: String?
)
