/*
 * Describes an error screen: title and subtitle texts, an optional button label, an icon, and a
 * callback to run as its action.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import androidx.compose.ui.graphics.painter.Painter
data class ErrorUI(
    val title: String,
    val subtitle: String,
    val buttonText: String?,
    val icon: Painter,
    val action: () -> Unit
)
