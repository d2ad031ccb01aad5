package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.annotation.StringRes

/**
 * A type-safe container for a localized string resource and its format arguments.
 */
data class LocalizedText(
    @StringRes val resId: Int,
    val formatArgs: List<Any> = emptyList()
)
