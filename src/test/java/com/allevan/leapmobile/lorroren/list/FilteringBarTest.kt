/*
 * Puts a ListFragment, built by a ListScreenHandler subclass, into a plain FragmentActivity, with
 * a two-item ListProvider and a do-nothing FavoritesManager registered in the app's container,
 * then drives the filter bar by touches. Loading and layout finish asynchronously, so polling
 * helpers wait for each change. The shown titles are read from the view model's shared state, and
 * the bar's button is found by walking the view tree. The test opens the filter's dialog, checks
 * the first option and applies it, then sees the list shrink and the button selected; after Clear,
 * both items return and the button is unselected.
 */
package com.allevan.leapmobile.lorroren.list

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.list.state.ListItemModel
import app.list.state.ListViewState
import com.allevan.host.runUntil
import com.allevan.host.touch
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData
import com.allevan.leapmobile.lorroren.list.initializer.ListMode
import com.allevan.leapmobile.lorroren.list.initializer.ListScreenHandler
import com.allevan.leapmobile.lorroren.list.ui.ListFragment
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import container.registry.Lifetime
import core.AppUtils
import favorites.api.FavoritesRepository
import favorites.manager.FavoritesManager
import favorites.manager.ItemWithId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The list screen of a layout with filters shows the filter bar: a filter's tap opens its options
 * in a dialog, and applying a checked option narrows the list and marks the filter selected;
 * Clear unchecks it again.
 */
@RunWith(RobolectricTestRunner::class)
class FilteringBarTest {

    private val key = FeatureKey("Test.Teams", 1)

    /**
     * getSearchHint and getEmptyHint return the names the test's ListProvider and FavoritesManager
     * are registered under, which ties the screen to those test doubles.
     */
    private inner class TeamsList : ListScreenHandler() {
        override val key = this@FilteringBarTest.key
        override fun getTitle() = "Teams"
        override fun getSearchHint() = "ListProvider.Teams"
        override fun getEmptyHint() = "MyTeams"
        // The analytics use the screen name, or an empty string when it is null.
        override fun createAnalytics(listMode: ListMode, screenName: String?) =
            ListLayoutData.Analytics(screenName.orEmpty(), "teams", "team", "team_added", "team_removed")
    }

    /**
     * Table mode without images; the predicate is just FILTER conf, so with nothing checked every
     * item shows, and checking East keeps only the items tagged east.
     */
    private val params = """
        {"analytics": {"screenName": "Teams"}, "listMode": {"type": "table", "displayImages": false},
         "emptyPage": {"title": "teams.empty"},
         "filteringInfo": {"predicate": "FILTER conf", "filters": {"conf": {"type": "checkbox", "label": "Conference",
            "operator": "OR", "index": 0, "options": [{"label": "East", "predicate": "TAG east"},
                                                       {"label": "West", "predicate": "TAG west"}]}}}}
    """

    /**
     * Null while the content is not a ListLayoutState, for instance before the items have loaded;
     * models that are not ListItem rows are dropped.
     */
    private fun titles(fragment: ListFragment): List<String>? =
        ((fragment.viewModel.sharedSource.state.value as ListState).content as? ListViewState.ListLayoutState)
            ?.list?.filterIsInstance<ListItemModel.ListItem>()?.map { it.title }

    /**
     * Polls for up to 10 seconds, each pass advancing the main looper by 20 ms and sleeping 20 ms
     * for work on other threads; it returns quietly on timeout, leaving the assertions that follow
     * to report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Searches depth-first and returns the first FilteringBar found, or null if there is none.
     */
    private fun findBar(view: View): FilteringBar? = when (view) {
        is FilteringBar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findBar(view.getChildAt(it)) }
        else -> null
    }

    /** The filter's button, once a frame has laid it out where it shows. */
    private fun filterButton(fragment: ListFragment): Button {
        // The button is the first child of the bar's first child; it is looked up again on each
        // call, so the one returned is the one in the tree at that moment.
        fun button() = (findBar(fragment.requireView())!!.getChildAt(0) as ViewGroup).getChildAt(0) as Button
        runUntil { button().width > 0 }
        return button()
    }

    @Test
    fun aFilterChosenInItsDialogNarrowsTheList() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        // Boston is tagged east and Denver west, so the East option should leave only Boston.
        AppUtils.getApp().serviceRegistry.register(ListProvider::class, Lifetime.SINGLETON, "ListProvider.Teams") {
            object : ListProvider {
                override suspend fun getElements() = listOf(
                    ListProvider.Item(1, null, "Boston", null, listOf("east"), null),
                    ListProvider.Item(2, null, "Denver", null, listOf("west"), null),
                )
            }
        }
        // The favorites set stays empty and reading repository throws, so the test fails if the
        // screen queries it.
        AppUtils.getApp().serviceRegistry.register(FavoritesManager::class, Lifetime.SINGLETON, "MyTeams") {
            object : FavoritesManager<Any?> {
                override val repository: FavoritesRepository<*> get() = error("not queried")
                override val favoritesFlow = MutableStateFlow<Set<Any?>>(emptySet())
                override val favorites: Set<Any?> get() = favoritesFlow.value
                override fun addFavorite(item: ItemWithId<Any?>) = Unit
                override fun removeFavorite(item: ItemWithId<Any?>) = Unit
                override fun isFavorite(item: Any?) = false
            }
        }
        // createDialogFragment parses the params; the result is cast because only ListFragment
        // exposes the view model read above.
        val fragment = TeamsList().createDialogFragment(Json.parseToJsonElement(params)) as ListFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Both items have to be loaded before the bar is touched.
        waitUntil { titles(fragment)?.size == 2 }

        val button = filterButton(fragment)
        // The button shows the filter's label followed by a marker character, and is unselected
        // while no option is checked.
        assertEquals("Conference \u25BE", button.text.toString())
        assertEquals(false, button.isSelected)

        touch(button)
        // The latest dialog is the filter's option list, and its first row is East.
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        touch(dialog.listView.getChildAt(0))
        // The list clicks the tapped row once its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration().toLong()))
        // The positive button applies the checked option.
        touch(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        // Both conditions are awaited together, because the list and the button's selected state
        // may update at different times.
        waitUntil { titles(fragment) == listOf("Boston") && filterButton(fragment).isSelected }
        assertEquals(listOf("Boston"), titles(fragment))
        assertEquals(true, filterButton(fragment).isSelected)

        touch(filterButton(fragment))
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral button is Clear, which unchecks the option, so the list returns to both
        // items.
        touch(dialog.getButton(AlertDialog.BUTTON_NEUTRAL))
        waitUntil { titles(fragment)?.size == 2 && !filterButton(fragment).isSelected }
        assertEquals(listOf("Boston", "Denver"), titles(fragment))
        assertEquals(false, filterButton(fragment).isSelected)
    }
}
