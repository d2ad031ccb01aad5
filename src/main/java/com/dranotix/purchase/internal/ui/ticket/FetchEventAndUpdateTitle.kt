/*
 * Loads event details; when data arrives, it sets the title, subtitle and toolbar event.
 */
package com.dranotix.purchase.internal.ui.ticket

internal suspend fun PurchaseViewModel.fetchEventAndUpdateTitleSuspend(eventId: String) {
    val resource = fetchEventDetails(eventId)
    resource.data?.let {
        setTitleAndSubtitle(it)
        setEventForToolbar(it)
    }
}
