package com.allevan.leapmobile.lorroren.list

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.list.state.ListItemModel
import app.list.state.ListViewState
import app.list.state.TappedMyFavorites
import app.list.state.TappedRemoveFromMyFavorites
import com.allevan.leapmobile.lorroren.filtering.FilteringState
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A list feature in the started app, built through ListAssembly's view model registration: the
 * items its provider gives are shown sorted (order first, then title), the favourite button adds
 * an item and then offers to remove it, the filter bar's choice narrows the list, and "my favorites"
 * shows the favorites, or the empty page once none is left; closing the screen ends its scope.
 */
@RunWith(RobolectricTestRunner::class)
class ListFeatureTest {

    private val key = FeatureKey("Test.Players", 1)

    /** A list feature as an event module writes one: its texts and analytics names. */
    private inner class PlayersList : ListScreenHandler() {
        override val key = this@ListFeatureTest.key
        override fun getTitle() = "Players"
        // The names its list provider and favorites manager are registered under
        override fun getSearchHint() = "ListProvider.Players"
        override fun getEmptyHint() = "MyPlayers"
        override fun createAnalytics(listMode: ListMode, screenName: String?) =
            ListLayoutData.Analytics(screenName.orEmpty(), "players", "player", "player_added", "player_removed")
    }

    private val params = """
        {"analytics": {"screenName": "Players"}, "listMode": {"type": "table", "displayImages": false},
         "emptyPage": {"title": "players.empty"},
         "favoritesEditing": {"add": {"icon": "star", "accessibilityLabel": "Add"},
                              "remove": {"icon": "star.fill", "accessibilityLabel": "Remove"}},
         "filteringInfo": {"predicate": "FILTER team", "filters": {"team": {"type": "checkbox", "label": "Team",
            "operator": "OR", "index": 0, "options": [{"label": "East", "predicate": "TAG east"}]}}}}
    """

    private class MemoryFavorites : FavoritesManager<Any?> {
        override val repository: FavoritesRepository<*> get() = error("not queried")
        override val favoritesFlow = MutableStateFlow<Set<Any?>>(emptySet())
        override val favorites: Set<Any?> get() = favoritesFlow.value
        override fun addFavorite(item: ItemWithId<Any?>) { favoritesFlow.value += item.itemId }
        override fun removeFavorite(item: ItemWithId<Any?>) { favoritesFlow.value -= item.itemId }
        override fun isFavorite(item: Any?) = item in favorites
    }

    private fun items(fragment: ListFragment): List<ListItemModel.ListItem>? =
        ((fragment.viewModel.sharedSource.state.value as ListState).content as? ListViewState.ListLayoutState)
            ?.list?.filterIsInstance<ListItemModel.ListItem>()

    /** The store runs its effects on the IO dispatcher, and Compose draws on frames: waits for [done]. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun waitFor(fragment: ListFragment, done: (List<ListItemModel.ListItem>?) -> Boolean) =
        waitUntil { done(items(fragment)) }

    @Test
    fun theListShowsItsItemsSortedAndFollowsFavoritesAndFilters() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val registry = AppUtils.getApp().serviceRegistry
        val favorites = MemoryFavorites()
        registry.register(ListProvider::class, Lifetime.SINGLETON, "ListProvider.Players") {
            object : ListProvider {
                override suspend fun getElements() = listOf(
                    ListProvider.Item(1, 2, "Zed", null, listOf("east"), null),
                    ListProvider.Item(2, null, "alpha", null, listOf("west"), null),
                    ListProvider.Item(3, null, "Bravo", "Guard", listOf("east"), null),
                    ListProvider.Item(4, 1, "Yan", null, listOf("west"), null),
                )
            }
        }
        registry.register(FavoritesManager::class, Lifetime.SINGLETON, "MyPlayers") { favorites }

        val fragment = PlayersList().createDialogFragment(Json.parseToJsonElement(params)) as ListFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Items with an order come first, by order; the others by title, whatever its case.
        waitFor(fragment) { it?.size == 4 }
        assertEquals(listOf("Yan", "Zed", "alpha", "Bravo"), items(fragment)?.map { it.title })

        // The favourite button of an item adds it; the rebuilt item offers to remove it.
        fragment.viewModel.sharedSource.dispatch(items(fragment)!!.first().onFavoriteTapAction)
        waitFor(fragment) { it?.first()?.favIcon == "star.fill" }
        assertEquals(setOf<Any?>(4), favorites.favorites)
        assertEquals(TappedRemoveFromMyFavorites(4, "Yan"), items(fragment)!!.first().onFavoriteTapAction)
        assertEquals(listOf("star.fill", "star", "star", "star"), items(fragment)!!.map { it.favIcon })

        // Checking the filter bar's "East" option leaves the items tagged east.
        val handler = fragment.viewModel.filteringHandler
        val team = runBlocking { handler.state.first()!!.filters.getValue("team") as FilteringState.FilterAction.CheckBox }
        handler.update(FilteringState.Update("team", FilteringState.Update.UpdateAction.ToggleCheckBoxOption(team.options[0])))
        waitFor(fragment) { it?.size == 2 }
        assertEquals(listOf("Zed", "Bravo"), items(fragment)?.map { it.title })

        // "My favorites" shows the favorites (with that list's own filters: none); when the last
        // one is removed, the layout's empty page is shown.
        fragment.viewModel.sharedSource.dispatch(TappedMyFavorites(true))
        waitFor(fragment) { it?.map { item -> item.title } == listOf("Yan") }
        assertEquals(listOf("Yan"), items(fragment)?.map { it.title })
        fragment.viewModel.sharedSource.dispatch(items(fragment)!!.single().onFavoriteTapAction)
        waitFor(fragment) { it == null }
        val empty = (fragment.viewModel.sharedSource.state.value as ListState).content as ListViewState.ListScreenState
        assertEquals("players.empty", empty.title)

        // Closing the screen clears its view model, which ends the scope its collectors run on.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(fragment.viewModel.scope.isActive)
    }
}
