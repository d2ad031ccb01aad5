/*
 * Immutable pair of an identifier and a display label for one list entry.
 */
package com.dranotix.purchase.internal.ui.webview.data

internal data class PanelListItem(
    val id: String,
    val label: String,
)
