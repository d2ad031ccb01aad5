/*
 * In @Before, loads the sample event content and a maps config with one location. The first test
 * builds the search view model through ViewModelArgsFactory with four provider keys, dispatches
 * actions and reads the results. content() polls the state until it leaves Loading, because
 * results arrive asynchronously. The second test calls the schedule-items provider directly to
 * check predicate filtering and that selecting a favourited card adds the item to the MySchedule
 * favourites.
 */
package com.allevan.leapmobile.lorroren.search

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import app.content.manager.ContentManager
import app.maps.MapsRecipe
import app.resolution.resolve
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderInfo
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderKey
import com.allevan.leapmobile.lorroren.search.viewmodel.ContentState2
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchAction
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchState
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchViewModel
import core.AppUtils
import event.recipe.EventRecipe
import favorites.manager.FavoritesManager
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.provider.SearchProvider

/**
 * The search screen's view model as SearchAssembly registers it and SearchFragment obtains it,
 * over the providers the event and maps assemblies register, on the shipped sample event.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    /**
     * A getter rather than a stored value, so each use reads the current container.
     */
    private val app get() = AppUtils.getApp()

    @Before
    fun applyContent() {
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        // runBlocking makes the content update finish before any test runs.
        runBlocking { manager.updateContent(manager.activeContent, true) }
        val folder = Files.createTempDirectory("maps").toFile()
        // A single location, "gate", titled "Press Gate" with one tag, which is the only maps
        // entry the tests expect.
        File(folder, "config.json").writeText("""{"locations": {"gate": {"title": "Press Gate", "tags": ["entry"]}}}""")
        runBlocking { app.resolve<MapsRecipe>("recipe").loadConfig(folder) }
    }

    /**
     * Makes up to 100 tries, each draining the main looper and sleeping 20 ms, about 2 s in all,
     * and returns the first content that is not Loading. If Loading never ends, the last value
     * read is returned, and items() then fails its cast.
     */
    private fun SearchViewModel.content(): ContentState2 {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val content = (dependencies.state.value as SearchState).content
            if (content != ContentState2.Loading) return content
            Thread.sleep(20)
        }
        return (dependencies.state.value as SearchState).content
    }

    private fun ContentState2.items() = (this as ContentState2.Results).items

    /**
     * Entries are either title-subtitle rows or favouriteable cards, and anything else fails the
     * cast.
     */
    private val SearchEntry.ViewData.title
        get() = (this as? SearchEntry.ViewData.TitleSubtitle)?.title ?: (this as SearchEntry.ViewData.CardFavoriteable).title

    @Test
    fun theSearchScreenFindsPerformersActivitiesScheduleItemsAndLocations() {
        val onTap = Json.parseToJsonElement("""{"onTap":"app://detail"}""")
        val providers = listOf("Event.Performers", "Event.Activities", "Event.ScheduleItems", "Maps.Locations")
            .map { SearchProviderInfo(SearchProviderKey(it), onTap) }
        val viewModel = ViewModelProvider(ViewModelStore(), ViewModelArgsFactory(providers))[SearchViewModel::class.java]

        // No query: every entry, by title
        viewModel.eventDispatcher.dispatch(SearchAction.ScreenLoaded(DialogFragment(), "search"))
        // The list is in title order, and entries that share a title are all kept.
        assertEquals(
            listOf("Dance Team", "House Band", "Opening Ceremony", "Opening Ceremony", "Press Gate",
                "Skills Challenge", "Skills Challenge", "Skills Challenge: final round"),
            viewModel.content().items().map { it.title },
        )

        // A schedule item is a card opening its route with its id; a location opens with its id
        viewModel.search("final round")
        val card = viewModel.content().items().first() as SearchEntry.ViewData.CardFavoriteable
        // The schedule item's id, 102, is appended to the onTap route as a scheduleItemId query
        // parameter.
        assertEquals("Skills Challenge: final round" to "app://detail?scheduleItemId=102", card.title to card.routeLink)
        viewModel.search("press gate")
        // The location id is JSON-encoded before it is URL-encoded, so "gate" appears as
        // %22gate%22.
        assertEquals("app://detail?locationId=%22gate%22", viewModel.content().items().first().routeLink)
    }

    @Test
    fun scheduleItemsKeepOnlyThoseThePredicateSelectsAndTheirCardKeepsMySchedule() {
        val provider = app.resolve<SearchProvider>(SearchProviderKey("Event.ScheduleItems"))
        // The predicate keeps only schedule items tagged final, and single() requires that exactly
        // one remains.
        val params = Json.parseToJsonElement("""{"onTap":"app://detail","predicate":"TAG final"}""")
        val card = provider.search("search", params).single().viewData as SearchEntry.ViewData.CardFavoriteable
        assertEquals(102L, card.itemId)

        // Selecting a copy of the card marked as favourite is what records item 102 in the
        // MySchedule favourites manager.
        provider.onItemSelected(card.withFavorite(true))
        assertTrue(app.resolve<FavoritesManager<Long>>("MySchedule").isFavorite(102L))
    }
}
