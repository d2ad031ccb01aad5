package com.dranotix.tickets.newarchitecture.orders.ui

/**
 * Stable analytics state for module view tracking.
 */
class ModuleViewAnalyticsState(private val onModuleViewed: (Int) -> Unit) {
    /**
     * Repeated indices are not filtered here; the callback decides whether to report.
     */
    fun trackModuleViewed(index: Int) {
        onModuleViewed(index)
    }
}
