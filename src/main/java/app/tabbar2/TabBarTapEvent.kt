/*
 * Analytics event for a tab tap: tracking sends tab_bar/tab_tap to the provider, with itemName as
 * the only tabItem parameter.
 */
package app.tabbar2

import provider.ProviderListener
import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.tabItem

data class TabBarTapEvent(
    val itemName: String
) : EventSink {
    override fun track(provider: ProviderListener) {
        val name = EventName("tab_bar/tab_tap")
        val param = EventParameter.tabItem
        provider.onUpdate(name, mapOf(param to itemName))
    }

}
