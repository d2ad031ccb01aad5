/*
 * Starts the main activity, then loads a maps recipe from a temporary folder whose config.json
 * defines two locations. The test then opens the locations list and the arena's detail page as
 * presented routes through RouteController. It ends by favouriting the location and reading the My
 * Locations badge counter. waitFor idles the main looper and retries a probe until it gives a
 * value. find walks nested fragment managers to a fragment of the wanted type that already has a
 * view. items reads the list entries from the list fragment's view model state.
 */
package com.allevan.maps

import com.allevan.host.touch
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.list.state.ListItemModel
import app.list.state.ListViewState
import app.maps.MapsRecipe
import app.navigation3.RouteController
import app.resolution.resolve
import badge.MapsBadge
import com.allevan.leapmobile.lorroren.counter.Counter
import com.allevan.leapmobile.lorroren.list.ui.ListFragment
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.maps.locationdetail.LocationDetailFeature
import com.allevan.maps.locationdetail.ui.LocationDetailFragment
import com.allevan.maps.locationlist.LocationsListInitializer
import container.api.ArgsBundle
import core.AppUtils
import favorites.manager.FavoritesManager
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The maps module as the start joins it: its recipe's locations are listed by priority on the
 * locations list, a location's detail page keeps My Locations, and the My Locations badge counts
 * them.
 */
@RunWith(RobolectricTestRunner::class)
class MapsScreensTest {

    /**
     * The list feature's params: table mode without images, plus the title key of the empty page.
     */
    private val listParams = """{"analytics":{"screenName":"Locations"},"listMode":{"type":"table","displayImages":false},
        "emptyPage":{"title":"maps.empty"}}"""

    @Test
    fun locationsListAndDetailOpenFromTheMapsRecipe() {
        val app = AppUtils.getApp()
        val folder = Files.createTempDirectory("maps").toFile()
        // "arena" has priority 1 and "gate" has none; the list is expected to put arena first.
        File(folder, "config.json").writeText(
            """{"locations": {"gate": {"title": "Gate A", "tags": ["entry"]},
                "arena": {"title": "Main Arena", "description": "Where the games are.", "tags": ["venue"], "priority": 1}}}"""
        )
        // MainActivity is loaded by name through reflection, so the cast to an Activity class is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.allevan.app.MainActivity") as Class<out Activity>
        Robolectric.buildActivity(activityClass).use { controller ->
            val activity = controller.setup().get() as FragmentActivity
            // Routes open over the root layout, once the activity has shown it.
            waitFor { RootViewState.configuration.value?.takeIf { it.isAdded } }
            // Loaded once the activity's start has applied the shipped content (which has no maps).
            runBlocking { app.resolve<MapsRecipe>("recipe").loadConfig(folder) }
            val routes = app.resolve<RouteController>()
            routes.openRoute(Route.Present(FeatureInfo(LocationsListInitializer.FEATURE_KEY, Json.parseToJsonElement(listParams))), null)
            // The location with a priority first
            val titles = waitFor {
                // Polls until the list holds exactly two items, the two locations of the recipe.
                find(activity.supportFragmentManager, ListFragment::class.java)?.let { items(it)?.takeIf { l -> l.size == 2 } }
            }
            assertEquals(listOf("Main Arena", "Gate A"), titles.map { it.title })

            // locationId "arena" picks the location from the loaded config; favoritesEditing
            // supplies the add and remove icons the detail page shows.
            val detailParams = """{"locationId":"arena","analytics":{"screenName":"Arena"},
                "favoritesEditing":{"add":{"icon":"add","accessibilityLabel":"Add"},"remove":{"icon":"remove","accessibilityLabel":"Remove"}}}"""
            routes.openRoute(Route.Present(FeatureInfo(LocationDetailFeature.FEATURE_KEY, Json.parseToJsonElement(detailParams))), null)
            val page = waitFor {
                // The fragment can exist before its data is bound, so the probe also waits for the
                // title text.
                find(activity.supportFragmentManager, LocationDetailFragment::class.java)
                    ?.takeIf { it.binding.detailTitleTextView.text == "Main Arena" }
            }
            assertEquals("Where the games are.", page.binding.detailDescriptionTextView.text.toString())
            touch(page.binding.detailFavoriteAddRemove)
            // Tapping the add control should mark "arena" in the favourites manager registered as
            // "MyLocations".
            assertTrue(app.resolve<FavoritesManager<String>>("MyLocations").isFavorite("arena"))

            // The second element of resolveInstance's result is the instance; the badge is
            // resolved with empty JSON args and should count the one favourite.
            val badge = app.resolveInstance(Counter::class, MapsBadge.key, ArgsBundle(Json.parseToJsonElement("{}"))).second as Counter<*>
            assertEquals(1, runBlocking { badge.execute() })
        }
    }

    /**
     * Gives null while the content is not yet a list layout state, which keeps waitFor polling;
     * other ListItemModel kinds are filtered out.
     */
    private fun items(fragment: ListFragment): List<ListItemModel.ListItem>? =
        ((fragment.viewModel.sharedSource.state.value as ListState).content as? ListViewState.ListLayoutState)
            ?.list?.filterIsInstance<ListItemModel.ListItem>()

    /**
     * Depth-first over each manager's fragments and their child managers; a fragment whose view is
     * still null is passed over.
     */
    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (fragment: Fragment in manager.fragments) {
            if (type.isInstance(fragment) && fragment.view != null) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /**
     * Up to 600 rounds of idling plus a 50 ms sleep, about 30 seconds or more; throws
     * AssertionError if the probe never gives a value.
     */
    private fun <T : Any> waitFor(probe: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
