/*
 * Decodes a three-item tab bar recipe with the app's JSON parser, wraps it in layout data and
 * feeds it through TabBarReducer to get the loaded state each test starts from. The loaded helper
 * always begins from an empty state with selectedIndex -1 and applies LoadInitialTabData, so every
 * test sees the default tab, index 1, already selected. Later actions go through reduce, which
 * casts the reducer's result back to TabBarState. The analytics test instead runs
 * TabBarAnalyticsUpdate with a fake tracker that passes each event on to a recording provider
 * listener.
 */
package com.allevan.leapmobile.lorroren.tabBar.viewmodel

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.tabBar.TabBarData
import com.allevan.leapmobile.lorroren.tabBar.TabBarLayoutData
import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import app.analytics.tabItem
import app.metrics.MetricsTracker
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity
import com.allevan.leapmobile.toolkit.di.assembly.appJsonParser
import provider.ProviderListener
import tracking.Metrics
import localization.Localizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The tab bar recipe's parameters become the tab bar state; tab history drives back. */
class TabBarRecipeTest {

    /**
     * Three items: two embedded features and one routing item with an external route.
     * defaultTabIndex 1 selects the second item, the schedule tab. Only the first two keys have
     * localized strings, so the third tab has no translation.
     */
    private val recipe = """
        {"defaultTabIndex": 1, "trackMetadata": true, "items": [
          {"key": "tab.home", "iconName": "home", "analytics": {"itemName": "Home"},
           "display": {"navigationMode": "embedded", "feature": {"key": {"name": "LorroRen.WidgetCollection", "version": 1}}}},
          {"key": "tab.schedule", "iconName": "calendar", "analytics": {"itemName": "Schedule"},
           "display": {"navigationMode": "embedded", "feature": {"key": {"name": "Event.Schedule", "version": 1}}}},
          {"key": "tab.tickets", "iconName": "ticket", "analytics": {"itemName": "Tickets"},
           "display": {"navigationMode": "routing", "route": {"mode": "external", "url": "https://tickets.example"}}}
        ]}
    """.trimIndent()

    /**
     * The localizer fake is backed by a two-entry map. localizeOrKey returns the key itself on a
     * miss, so tab.tickets stays tab.tickets, which matches the third text the first test expects.
     */
    private val localizer = object : Localizer {
        private val strings = mapOf("tab.home" to "Home", "tab.schedule" to "Schedule")
        override fun localize(key: String): String? = strings[key]
        override fun localizeOrKey(key: String): String = localize(key) ?: key
    }

    private val reducer = TabBarReducer(localizer)

    /**
     * The reducer returns a wrapper whose state is cast to TabBarState. Any other state type fails
     * here with a ClassCastException rather than in an assertion.
     */
    private fun reduce(state: TabBarState, action: TabBarAction) = reducer.reduce(state, action).state as TabBarState

    /**
     * The layout's redirection hash names the tab bar feature itself. The start state has no items
     * and selectedIndex -1, so nothing is selected until LoadInitialTabData applies the default
     * index.
     */
    private fun loaded(): TabBarState {
        val data = appJsonParser().decodeFromString(TabBarData.serializer(), recipe)
        val layout = TabBarLayoutData(
            defaultTabIndex = data.defaultTabIndex,
            trackMetadata = data.trackMetadata,
            items = data.items,
            redirectionHash = RedirectionHash(FeatureKey("LorroRen.TabBar", 1)),
        )
        return reduce(TabBarState(selectedIndex = -1, itemStates = emptyList()), TabBarAction.LoadInitialTabData(layout))
    }

    @Test
    fun theRecipeBuildsOneLocalizedTabPerItemWithTheDefaultSelected() {
        val data = appJsonParser().decodeFromString(TabBarData.serializer(), recipe)
        // Checks decoding before any reducing: a "routing" display whose route mode is "external"
        // must become Display.Routing holding a Route.External.
        assertTrue(data.items[2].display is TabBarData.Display.Routing)
        assertTrue((data.items[2].display as TabBarData.Display.Routing).route is Route.External)

        val state = loaded()

        // Texts come from the localizer per key, so the first two are translated and the third
        // keeps its raw key. The selected flags and the history [1] both follow defaultTabIndex 1.
        assertEquals(listOf("Home", "Schedule", "tab.tickets"), state.itemStates.map { it.text })
        assertEquals(listOf(false, true, false), state.itemStates.map { it.isSelected })
        assertEquals("Tickets", state.itemStates[2].analytics.itemName)
        assertEquals(listOf(1), state.tabHistory)
    }

    @Test
    fun backReturnsThroughTheTabHistory() {
        // Each newly selected tab is appended to tabHistory, starting from the [1] that the load
        // leaves.
        var state = reduce(loaded(), TabBarAction.TabSelected(2))
        state = reduce(state, TabBarAction.TabSelected(1))
        // Returning to the first tab puts the others between two copies of it.
        assertEquals(listOf(1, 2, 1), state.tabHistory)

        // NavigateBack drops the last history entry and selects the one before it. [1, 2, 1]
        // becomes [1, 2] with index 2 selected.
        state = reduce(state, TabBarAction.NavigateBack)
        assertEquals(2, state.selectedIndex)
        assertEquals(listOf(1, 2), state.tabHistory)

        // A re-tap of the selected tab only asks for a refresh.
        val retapped = reduce(state, TabBarAction.TabSelected(2))
        // The history is left as it was and refreshToken goes up by exactly one.
        assertEquals(state.tabHistory, retapped.tabHistory)
        assertEquals(state.refreshToken + 1, retapped.refreshToken)
    }

    @Test
    fun aTapIsTrackedWithTheTappedTabsAnalyticsName() {
        // Records every event that reaches the provider listener as a name-to-parameters pair, in
        // arrival order.
        val sent = mutableListOf<Pair<EventName, Map<EventParameter, String>>>()
        val provider = object : ProviderListener {
            override fun onStart() = Unit
            override fun onStop() = Unit
            override fun onUpdate(eventName: EventName, parameters: Map<EventParameter, String>) {
                sent += eventName to parameters
            }
        }
        val tracker = object : MetricsTracker {
            // The fake tracker casts every Metrics to EventSink and lets it write itself into the
            // recording provider, so any other Metrics type would throw here.
            override fun track(metrics: Metrics) = (metrics as EventSink).track(provider)
            override fun onPause(mainActivity: KibaMainActivity) = Unit
            override fun onResume(mainActivity: KibaMainActivity) = Unit
        }

        // The reduce result is discarded. What is checked is only the event it tracks.
        TabBarAnalyticsUpdate(tracker).reduce(loaded(), TabBarAction.TabSelected(2))

        // Exactly one event is expected. Its sole parameter is the analytics item name of the
        // tapped tab, Tickets for index 2.
        assertEquals(listOf(EventName("tab_bar/tab_tap") to mapOf(EventParameter.tabItem to "Tickets")), sent)
    }
}
