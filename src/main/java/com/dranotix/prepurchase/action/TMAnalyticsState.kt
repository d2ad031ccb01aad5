package com.dranotix.prepurchase.action

/**
 * View states for analytics
 */
enum class TMAnalyticsState {
    /**
     * Any exhaustive when over these states must change if one is added.
     */
    ViewPage,
    PerformAction
}
