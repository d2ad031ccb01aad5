/*
 * Opens the older performers list straight from the feature registry, not through a route, and
 * checks its rows, favourite button and favourites mode. open loads the event content and creates
 * the feature's dialog fragment from params. It then attaches the fragment to a bare
 * FragmentActivity's content view. Rows are read from the adapter's current list and views from
 * the fragment's binding. waitUntil polls while idling the main looper; it never fails itself, so
 * a timeout shows up as the assertion that follows it.
 */
package com.allevan.leapmobile.event.performers.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.content.manager.ContentManager
import app.image.ConcreteImageService
import app.resolution.resolve
import com.allevan.host.touch
import com.allevan.leapmobile.event.performers.PerformersListFeature
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import core.AppUtils
import event.recipe.EventRecipe
import favorites.manager.FavoritesManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The older performers list (`Event.PerformersList` 1, on the older list kit), opened by its key
 * from the registry with the shipped event content: it shows the event's performers by order, and
 * its favourites mode keeps only the favourites, or shows the empty page when there are none.
 */
@RunWith(RobolectricTestRunner::class)
class OlderPerformersListTest {

    /**
     * Parameters for the older list: the "favorites" icons and labels, and favoriteConfig's
     * emptyPage title, are what favourites mode shows when nothing is starred.
     */
    private val params = """{"analytics":{"screenName":"Performers"},
        "favorites":{"add":{"icon":"star","accessibilityLabel":"Add"},"remove":{"icon":"star.fill","accessibilityLabel":"Remove"}},
        "favoriteConfig":{"emptyPage":{"title":"event.empty"}}}"""

    private fun open(): PerformersListFragment {
        val app = AppUtils.getApp()
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        runBlocking { manager.updateContent(manager.activeContent, true) }
        val feature = app.resolve<FeatureInitializer>(PerformersListFeature.FEATURE_KEY)
        // The cast fails with ClassCastException if the registered feature creates another
        // fragment type.
        val fragment = feature.createDialogFragment(Json.parseToJsonElement(params)) as PerformersListFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its view and binding exist when open
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Only PerformerCard entries count as rows; any other list item kinds are left out of the
     * names.
     */
    private fun names(fragment: PerformersListFragment) =
        fragment.adapter.currentList.filterIsInstance<PerformersListItem.PerformerCard>().map { it.name }

    /**
     * The deadline is 10 s of wall-clock time; each round moves the looper clock 20 ms and sleeps
     * 20 ms.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun theOlderListShowsTheEventsPerformersAndTheirFavouriteButtons() {
        val fragment = open()
        waitUntil { names(fragment).size == 2 }
        assertEquals(listOf("House Band", "Dance Team"), names(fragment))

        // The first row's favourite button adds the performer to My Performers ("ZalbeRo").
        val list = fragment.binding.baseListRecyclerView
        waitUntil { list.childCount == 2 }
        // Relies on the row layout: child 1 of the first row is taken as the favourite button.
        val button = (list.getChildAt(0) as ViewGroup).getChildAt(1)
        assertEquals("Add", button.contentDescription)
        // Compares the resource the button's drawable was created from with the id the image
        // service gives for "star".
        assertEquals(AppUtils.getApp().resolve<ConcreteImageService>().drawableId(button.context, "star"), shadowOf((button as ImageView).drawable).createdFromResId)
        touch(button)
        // Compared with true explicitly, so a null isFavorite keeps the wait going.
        waitUntil { fragment.adapter.currentList.filterIsInstance<PerformersListItem.PerformerCard>().first().isFavorite == true }
        assertTrue(AppUtils.getApp().resolve<FavoritesManager<String>>("ZalbeRo").isFavorite("p1"))
    }

    @Test
    fun theFavouritesModeKeepsTheFavouritesOrShowsTheEmptyPage() {
        val fragment = open()
        waitUntil { names(fragment).size == 2 }
        // The mode is set on the handler directly, without the filter bar; with no favourites this
        // shows the empty view and hides the list.
        fragment.viewModel.filteringHandler.mode = FilteringHandler.Mode.MY_FAVORITES
        waitUntil { fragment.binding.baseListEmptyView.visibility == View.VISIBLE && names(fragment).isEmpty() }
        assertEquals(emptyList<String?>(), names(fragment))
        assertEquals(View.GONE, fragment.binding.baseListRecyclerView.visibility)

        // "p2" is Dance Team, so that one row comes back and the list is shown again.
        fragment.viewModel.setFavoriteItem("p2", true)
        waitUntil { names(fragment).size == 1 }
        assertEquals(listOf("Dance Team"), names(fragment))
        assertEquals(View.VISIBLE, fragment.binding.baseListRecyclerView.visibility)
    }
}
