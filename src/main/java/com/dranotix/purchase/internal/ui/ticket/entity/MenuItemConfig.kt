/*
 * Immutable value tying one panel item to its title, icon resource id and visibility flag.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem

data class MenuItemConfig(
    val isVisible: Boolean,
    val item: TMGEDPPanelItem,
    val title: String,
    val iconRes: Int,
)
