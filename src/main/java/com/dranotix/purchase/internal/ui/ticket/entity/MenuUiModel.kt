/*
 * Menu display state: a nullable prioritized item, an overflow flag, and visible items each paired
 * with a string.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem

data class MenuUiModel(
    val prioritizedItem: TMGEDPPanelItem?,
    val showOverflow: Boolean,
    val visibleItems: List<Pair<TMGEDPPanelItem, String>>,
)
