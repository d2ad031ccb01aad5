/*
 * Fills the extras tab by passing the event, refresh callback and modifier straight to
 * AddOnsWebView, so the tab stays empty whenever that composable renders nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

/**
 * Extras tab content for event details.
 * Displays add-ons.
 */
@Composable
internal fun ExtrasTabContent(
    eventInfo: EventInfo,
    onRefresh: () -> Unit,
    modifier: Modifier
) {
    AddOnsWebView(
        eventInfo = eventInfo,
        onRefresh = onRefresh,
        modifier = modifier
    )
}
