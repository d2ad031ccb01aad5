/*
 * Runs the started app under Robolectric and checks the performers list and My Activities against
 * the shipped event content. startApp loads the event recipe into the content manager and
 * refreshes the active content. It then builds the main activity and waits for the root view
 * before handing the app and activity to a test body, so the content is in place before any screen
 * asks for it. Tests open features through RouteController and find the list fragment by walking
 * the nested fragment managers. They read rows from the view model's shared state and tap Compose
 * nodes by their semantics label. waitFor paces every step by advancing the main looper and
 * polling a probe until it yields a value.
 */
package com.allevan.leapmobile.event.performers

import com.allevan.leapmobile.lorroren.rootview.RootViewState
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import app.content.manager.ContentManager
import app.image.ConcreteImageService
import app.list.state.ListItemModel
import app.list.state.ListViewState
import com.allevan.leapmobile.event.details.ui.PerformerDetailFragment
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.host.layOutFrame
import com.allevan.host.touch
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar
import config.AppConfig
import java.time.Duration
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The started app opens the performers list and My Activities from the shipped event content: the
 * event assembly's sub-assemblies register the list features with the providers and favorites
 * managers their handlers name; a row opens its detail through the shipped links recipe.
 */
@RunWith(RobolectricTestRunner::class)
class PerformersListTest {

    /**
     * The list feature's parameters: itemRoute and itemIdParameter make the link a row opens, and
     * the favoritesEditing icons and labels are the values the tests match ("Add", "star",
     * "star.fill"); the second test extends this string by dropping its final brace.
     */
    private val params = """{"analytics":{"screenName":"Performers"},"listMode":{"type":"table","displayImages":false},
        "emptyPage":{"title":"event.empty"},"itemRoute":"kiba://performer","itemIdParameter":"performerId",
        "favoritesEditing":{"add":{"icon":"star","accessibilityLabel":"Add"},"remove":{"icon":"star.fill","accessibilityLabel":"Remove"}}}"""

    @Test
    fun performersListOpensFromTheEventContent() = startApp { app, activity ->
        val routes = app.resolve<RouteController>()
        routes.openRoute(Route.Present(FeatureInfo(PerformersListInitializer.FEATURE_KEY, Json.parseToJsonElement(params))), null)

        // The two performers of the sample event, by their order
        val list = waitFor { find(activity.supportFragmentManager)?.let { f -> items(f)?.takeIf { it.size == 2 }?.let { f } } }
        // The probe above returns the fragment only once it holds exactly two items, so the !!
        // cannot fail here and the order compared is the order the list state gives.
        assertEquals(listOf("House Band", "Dance Team"), items(list)!!.map { it.title })
        // Each row's favourite icon (the recipe's "star") is an image the app ships
        val images = app.resolve<ConcreteImageService>()
        // Both rows show the add icon because neither performer is a favourite yet; the next line
        // checks that the icon name maps to a non-zero drawable id.
        assertEquals(listOf("star", "star"), items(list)!!.map { it.favIcon })
        assertNotEquals(0, images.drawableId(activity, "star"))

        // The favourite button keeps My Performers (the "ZalbeRo" manager)
        touchLabel(list, "Add")
        // Waiting for the first row's icon to turn into the remove icon shows that the view model
        // state followed the tap, before the manager is queried.
        waitFor { items(list)?.first()?.favIcon?.takeIf { it == "star.fill" } }
        assertNotEquals(0, images.drawableId(activity, "star.fill"))
        // "p1" is the id of the first row, House Band, checked in the favorites manager resolved
        // under the name "ZalbeRo".
        assertTrue(app.resolve<FavoritesManager<String>>("ZalbeRo").isFavorite("p1"))

        // A row opens the performer's detail: the list's item route, as the shipped links recipe maps it
        touchLabel(list, "House Band")
        // Matching the title text, and not just the fragment's presence, ensures the detail is
        // bound to the tapped performer.
        waitFor { detail(activity.supportFragmentManager)?.takeIf { it.binding.detailTitleTextView.text == "House Band" } }

        // My Activities lists the event's activities from the activities provider
        routes.openRoute(Route.Present(FeatureInfo(MyActivitiesListInitializer.myActivitiesKey, Json.parseToJsonElement(params))), null)
        // Passing list as the fragment to skip makes find return the newly presented My Activities
        // list instead of the performers list still in the tree.
        waitFor<List<ListItemModel.ListItem>> {
            find(activity.supportFragmentManager, list)?.let { f -> items(f)?.takeIf { it.any { item -> item.title == "Skills Challenge" } } }
        }
    }

    /** The filter bar's favourites button narrows the list to the starred performers, and back. */
    @Test
    fun favouritesModeListsOnlyTheStarredPerformers() = startApp { app, activity ->
        val withButton = params.dropLast(1) + """,
            "favoriteConfig":{"filteringButton":{"unselected":{"title":"Favourites","accessibilityLabel":"Favourites"},
                "selected":{"title":"All","accessibilityLabel":"All"}}}}"""
        // withButton is params without its closing brace plus a favoriteConfig object, so it still
        // parses as one JSON object.
        app.resolve<RouteController>().openRoute(Route.Present(FeatureInfo(PerformersListInitializer.FEATURE_KEY, Json.parseToJsonElement(withButton))), null)
        val list = waitFor { find(activity.supportFragmentManager)?.takeIf { items(it)?.size == 2 } }
        // Taps the second node labelled "Add"; the next line confirms that Dance Team's row is the
        // one that became a favourite, and single throws if that title is not there exactly once.
        touchLabel(list, "Add", 1)
        waitFor { items(list)?.single { it.title == "Dance Team" }?.favIcon?.takeIf { it == "star.fill" } }

        // A fixed child path: bar, then child 0 of child 0 of child 0, cast to Button; a change in
        // FilteringBar's view nesting breaks these casts, while a null from findBar just keeps the
        // poll going.
        val button = waitFor { findBar(list.requireView())?.let { bar -> ((bar.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as Button } }
        assertEquals("Favourites", button.text.toString())
        touch(button)
        // Only Dance Team is starred, so favourites mode leaves that one row; the second touch
        // restores both.
        waitFor { items(list)?.takeIf { it.map { item -> item.title } == listOf("Dance Team") } }
        touch(button)
        waitFor<List<ListItemModel.ListItem>> { items(list)?.takeIf { it.size == 2 } }
    }

    /**
     * The order matters: the recipe is set and the content updated before the activity is built,
     * and check runs only after the root layout is added.
     */
    private fun startApp(check: (AppConfig, FragmentActivity) -> Unit) {
        val app = AppUtils.getApp()
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        // runBlocking holds the test thread until the content update has finished.
        runBlocking { manager.updateContent(manager.activeContent, true) }

        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.allevan.app.MainActivity") as Class<out Activity>
        // use closes the controller when check returns or throws.
        Robolectric.buildActivity(activityClass).use { controller ->
            val activity = controller.setup().get() as FragmentActivity
            // Routes open over the root layout, once the activity has shown it.
            waitFor { RootViewState.configuration.value?.takeIf { it.isAdded } }
            check(app, activity)
        }
    }

    /** A finger's tap where the [index]th Compose node labelled [label] (its text or description) shows in [fragment]'s window. */
    private fun touchLabel(fragment: ListFragment, label: String, index: Int = 0) {
        layOutFrame()
        val window = fragment.requireView().rootView
        // Collects, depth first, every view in the window tree that is a Compose root for tests,
        // each parent before its children.
        fun composes(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) + ((view as? ViewGroup)?.children?.flatMap(::composes).orEmpty())
        // Unmerged semantics let each text or description node match on its own; an index beyond
        // the matches throws at once rather than waiting.
        val node = composes(window).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }.filter {
            label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } || label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }[index]
        // The tap lands on the centre of the matched node's bounds in the window.
        touch(window, node.boundsInWindow.center.x, node.boundsInWindow.center.y)
    }

    /**
     * A depth-first search that returns the first FilteringBar under view, or null if there is
     * none.
     */
    private fun findBar(view: View): FilteringBar? = when (view) {
        is FilteringBar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findBar(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The cast to ListState throws if the state is of another type, while content that is not yet
     * a ListLayoutState gives null so that waitFor keeps polling; only ListItem entries are kept.
     */
    private fun items(fragment: ListFragment): List<ListItemModel.ListItem>? =
        ((fragment.viewModel.sharedSource.state.value as ListState).content as? ListViewState.ListLayoutState)
            ?.list?.filterIsInstance<ListItemModel.ListItem>()

    /**
     * A depth-first walk over each fragment and then its child fragment manager: the first
     * ListFragment that has a view and is not the same instance as other wins.
     */
    private fun find(manager: FragmentManager, other: ListFragment? = null): ListFragment? {
        for (fragment: Fragment in manager.fragments) {
            if (fragment is ListFragment && fragment !== other && fragment.view != null) return fragment
            find(fragment.childFragmentManager, other)?.let { return it }
        }
        return null
    }

    /**
     * Unlike find, this does not require the detail fragment to have a view.
     */
    private fun detail(manager: FragmentManager): PerformerDetailFragment? =
        manager.fragments.firstNotNullOfOrNull { it as? PerformerDetailFragment ?: detail(it.childFragmentManager) }

    /**
     * Up to 200 rounds: each advances the main looper clock by 20 ms, running due tasks, then
     * probes, then sleeps 50 ms of real time so background work can progress, about 10 s of real
     * time in all before AssertionError.
     */
    private fun <T : Any> waitFor(probe: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
