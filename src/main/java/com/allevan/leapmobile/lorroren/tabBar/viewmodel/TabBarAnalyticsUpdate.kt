package com.allevan.leapmobile.lorroren.tabBar.viewmodel

import app.flows.Binding
import flows.ReducerResult
import app.metrics.MetricsTracker
import reduction.withNoAction
import app.tabbar2.TabBarTapEvent

internal class TabBarAnalyticsUpdate(
    private val analyticsTracker: MetricsTracker,
) : Binding {

    override fun reduce(
        state: Any,
        action: Any,
    ): ReducerResult {
        val stateCast: TabBarState = state as TabBarState
        val actionCast: TabBarAction = action as TabBarAction
        when (actionCast) {
            is TabBarAction.TabSelected -> {
                // Every TabSelected is tracked, even a re-tap of the tab that is already selected.
                // An index outside itemStates throws.
                val itemState: TabItemState = stateCast.itemStates[actionCast.index]
                val event = TabBarTapEvent(tabName = itemState.analytics.itemName)
                analyticsTracker.track(event)
            }

            else -> {
                /* no-op */
            }
        }
        // Tracking is the only effect here; the state comes back unchanged.
        return stateCast.withNoAction()
    }
}
