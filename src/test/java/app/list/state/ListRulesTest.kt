/*
 * Checks two list rules. The first is which analytics events ListActionReducer sends to its
 * MetricsTracker for favourite taps and reloads. The second is how filterItems combines the
 * filtering predicate with the "my interests" selection. A recording tracker keeps every event in
 * order. A fixed ListLayoutData supplies the analytics names and the grid mode that the events
 * carry.
 */
package app.list.state

import app.analytics.EventName
import app.listing.ListAnalyticsEvent
import app.listing.ListSelectionEvent
import app.metrics.MetricsTracker
import com.allevan.leapmobile.lorroren.empty.EmptyPage
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.interests.recipe.Interest
import com.allevan.leapmobile.lorroren.list.ListProvider
import com.allevan.leapmobile.lorroren.list.initializer.ListData
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.list.initializer.ListMode
import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.list.viewmodel.SelectedList
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import tracking.Metrics

/** The list rules the screen rests on: what its analytics reducer tracks, and how "my interests" filters. */
class ListRulesTest {

    /**
     * Its Analytics names ("players", "player", "added", "removed") and the grid mode's "grid" are
     * the values the expected events below repeat.
     */
    private val layout = ListLayoutData(
        null, null, ListMode.Grid(2, "grid"), null, "Players",
        ListLayoutData.Analytics("Players", "players", "player", "added", "removed"),
        EmptyPage(), null, null, null, ListData.FavoriteConfig(), null, "", "",
        RedirectionHash(FeatureKey("Test.Players", 1)),
    )

    /**
     * Records each tracked metric in call order so the whole sequence can be compared; the
     * activity lifecycle hooks do nothing.
     */
    private class Tracked : MetricsTracker {
        val events = mutableListOf<Metrics>()
        override fun track(metrics: Metrics) { events += metrics }
        override fun onPause(mainActivity: KibaMainActivity) = Unit
        override fun onResume(mainActivity: KibaMainActivity) = Unit
    }

    @Test
    fun favouritesAreTrackedAndAnUnchangedSelectionOnlyOnce() {
        val tracked = Tracked()
        val reducer = ListActionReducer(tracked, layout)
        val state = ListState()
        reducer.reduce(state, TappedAddToMyFavorites(7, "Yan"))
        reducer.reduce(state, TappedRemoveFromMyFavorites(7, "Yan"))
        // The same state object is passed to both reloads and their results are discarded. Only
        // the reducer's own memory of the last selection can therefore keep the second reload from
        // adding a second false event.
        reducer.reduce(state, ListEvent.ItemsReloaded)
        reducer.reduce(state, ListEvent.ItemsReloaded)
        // Switching the selection to My Favorites makes the next reload track again, this time
        // with the favourites flag true.
        reducer.reduce(state.copy(selectedList = setOf(SelectedList.MyFavorites)), ListEvent.ItemsReloaded)
        assertEquals(
            listOf(
                ListAnalyticsEvent(EventName("added"), "players", "7", "Yan"),
                ListAnalyticsEvent(EventName("removed"), "players", "7", "Yan"),
                ListSelectionEvent("players", "player", "grid", false, "null"),
                ListSelectionEvent("players", "player", "grid", true, "null"),
            ),
            tracked.events,
        )
    }

    @Test
    fun myInterestsKeepTheItemsTaggedWithAnInterestAndTheFilter() {
        val items = listOf(
            ListProvider.Item(1, null, "a", null, listOf("guard", "east"), null),
            ListProvider.Item(2, null, "b", null, listOf("center", "east"), null),
            ListProvider.Item(3, null, "c", null, listOf("guard", "west"), null),
        )
        // Only "guards" tags anything ("guard"). "none" is given no tag list, so choosing it
        // matches no item.
        val interests = listOf(Interest("guards", "Guards", 0, "guards", listOf("guard")), Interest("none", "None", 1, "none"))
        val east = FilteringPredicate.Tag("east").compute()
        val state = ListState(filteringPredicate = east, selectedList = setOf(SelectedList.MyInterests))
        // Item 1 is the only item tagged both "guard" and "east": item 2 lacks "guard" and item 3
        // lacks "east".
        assertEquals(listOf(1), filterItems(items, state, interests, setOf("guards")).map { it.itemId })
        // Without "my interests" only the filter applies.
        assertEquals(listOf(1, 2), filterItems(items, state.copy(selectedList = emptySet()), interests, setOf("guards")).map { it.itemId })
        // Interests that tag nothing leave no item to show: the screen shows its empty page.
        assertThrows(ListException::class.java) { filterItems(items, state, interests, setOf("none")) }
    }
}
