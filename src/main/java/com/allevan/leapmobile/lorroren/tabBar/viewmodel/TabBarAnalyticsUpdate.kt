/*
 * Sends a tap metric for each tab selection and hands back the tab bar state unchanged with no
 * follow-up action. Every other action is ignored.
 */
package com.allevan.leapmobile.lorroren.tabBar.viewmodel

import app.flows.Binding
import app.metrics.MetricsTracker
import app.flows.withNoAction
import app.tabbar2.TabBarTapEvent

internal class TabBarAnalyticsUpdate(
    private val analyticsTracker: MetricsTracker,
) : Binding<Any, Any> {

    override fun reduce(
        state: Any,
        action: Any,
    ): Binding.Result<Any> {
        val stateCast: TabBarState = state as TabBarState
        val actionCast: TabBarAction = action as TabBarAction
        when (actionCast) {
            is TabBarAction.TabSelected -> {
                // The tapped index is used directly as a position in itemStates, so it must lie
                // within that list.
                val itemState: TabItemState = stateCast.itemStates[actionCast.index]
                val event = TabBarTapEvent(itemName = itemState.analytics.itemName)
                analyticsTracker.track(event)
            }

            else -> {
                /* no-op */
            }
        }
        return stateCast.withNoAction()
    }
}
