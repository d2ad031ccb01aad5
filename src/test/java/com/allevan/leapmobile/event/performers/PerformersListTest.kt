package com.allevan.leapmobile.event.performers

import com.allevan.leapmobile.lorroren.rootview.RootViewState
import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.content.manager.ContentManager
import app.list.state.ListItemModel
import app.list.state.ListViewState
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.event.activity.MyActivitiesListInitializer
import com.allevan.leapmobile.lorroren.list.ui.ListFragment
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import core.AppUtils
import event.recipe.EventRecipe
import favorites.manager.FavoritesManager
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
 * The started app opens the performers list and My Activities from the shipped event content: the
 * event assembly's sub-assemblies register the list features with the providers and favorites
 * managers their handlers name.
 */
@RunWith(RobolectricTestRunner::class)
class PerformersListTest {

    private val params = """{"analytics":{"screenName":"Performers"},"listMode":{"type":"table","displayImages":false},
        "emptyPage":{"title":"event.empty"},
        "favoritesEditing":{"add":{"icon":"star","accessibilityLabel":"Add"},"remove":{"icon":"star.fill","accessibilityLabel":"Remove"}}}"""

    @Test
    fun performersListOpensFromTheEventContent() {
        val app = AppUtils.getApp()
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        runBlocking { manager.updateContent(manager.activeContent, true) }

        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.allevan.app.MainActivity") as Class<out Activity>
        Robolectric.buildActivity(activityClass).use { controller ->
            val activity = controller.setup().get() as FragmentActivity
            // Routes open over the root layout, once the activity has shown it.
            waitFor { RootViewState.configuration.value?.takeIf { it.isAdded } }
            val routes = app.resolve<RouteController>()
            routes.openRoute(Route.Present(FeatureInfo(PerformersListInitializer.FEATURE_KEY, Json.parseToJsonElement(params))), null)

            // The two performers of the sample event, by their order
            val list = waitFor { find(activity.supportFragmentManager)?.let { f -> items(f)?.takeIf { it.size == 2 }?.let { f } } }
            assertEquals(listOf("House Band", "Dance Team"), items(list)!!.map { it.title })

            // The favourite button keeps My Performers (the "ZalbeRo" manager)
            list.viewModel.sharedSource.dispatch(items(list)!!.first().onFavoriteTapAction)
            waitFor { items(list)?.first()?.favIcon?.takeIf { it == "star.fill" } }
            assertTrue(app.resolve<FavoritesManager<String>>("ZalbeRo").isFavorite("p1"))

            // My Activities lists the event's activities from the activities provider
            routes.openRoute(Route.Present(FeatureInfo(MyActivitiesListInitializer.myActivitiesKey, Json.parseToJsonElement(params))), null)
            waitFor {
                find(activity.supportFragmentManager, list)?.let { f -> items(f)?.takeIf { it.any { item -> item.title == "Skills Challenge" } } }
            }
        }
    }

    private fun items(fragment: ListFragment): List<ListItemModel.ListItem>? =
        ((fragment.viewModel.sharedSource.state.value as ListState).content as? ListViewState.ListLayoutState)
            ?.list?.filterIsInstance<ListItemModel.ListItem>()

    private fun find(manager: FragmentManager, other: ListFragment? = null): ListFragment? {
        for (fragment: Fragment in manager.fragments) {
            if (fragment is ListFragment && fragment !== other && fragment.view != null) return fragment
            find(fragment.childFragmentManager, other)?.let { return it }
        }
        return null
    }

    private fun <T : Any> waitFor(probe: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
