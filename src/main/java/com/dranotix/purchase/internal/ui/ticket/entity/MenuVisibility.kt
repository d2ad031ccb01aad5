/*
 * Six menu visibility flags; only calendar and accessibility can change after construction, which
 * also changes equality and hashing.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

data class MenuVisibility(
    val showFavorites: Boolean,
    val showBookmark: Boolean,
    val showEventInfo: Boolean,
    var showCalendar: Boolean,
    var showAccessibility: Boolean,
    val showShare: Boolean
)
