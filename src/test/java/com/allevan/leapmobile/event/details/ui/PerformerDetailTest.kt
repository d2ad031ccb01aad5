/*
 * Drives the real app under Robolectric. Each test applies the sample event content, builds
 * MainActivity, waits for the root layout and opens a detail feature's route, then probes the
 * fragment tree until the expected page appears. waitFor idles the main looper and retries a
 * probe, while find searches fragments and their child managers recursively, because the page is
 * not necessarily a top-level fragment. The performer test also registers a listener on the
 * metrics service to record the my_performers events the favourite button sends.
 */
package com.allevan.leapmobile.event.details.ui

import com.allevan.leapmobile.lorroren.rootview.RootViewState
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.content.manager.ContentManager
import app.eventdetail.ActivityDetailFeature
import app.eventdetail.PerformerDetailFeature
import app.eventdetail.ScheduleItemDetailFeature
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.host.touch
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import config.AppConfig
import core.AppUtils
import event.recipe.EventRecipe
import favorites.manager.FavoritesManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.analytics.EventName
import app.analytics.EventParameter
import app.metrics.ConcreteAggregateMetricsService
import app.metrics.MetricsTracker
import provider.ProviderListener
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The started app opens a performer's detail page from the shipped event content: the event
 * assembly's performer sub-assembly registers the feature and its view model, the page shows the
 * performer and the schedule items naming it, and its favourite button keeps My Performers (each
 * change sent to analytics); an
 * activity's page shows its schedule items, and a schedule item's page shows the item on its stage.
 */
@RunWith(RobolectricTestRunner::class)
class PerformerDetailTest {

    /** Applies the sample event content, starts the app's MainActivity and opens the feature's route. */
    private fun openFromTheEventContent(key: FeatureKey, params: String, check: (AppConfig, FragmentActivity) -> Unit) {
        val app = AppUtils.getApp()
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        // Finishes before the activity is built, so the pages opened below read content that is
        // already applied.
        runBlocking { manager.updateContent(manager.activeContent, true) }

        // MainActivity is loaded by name and cast, which the compiler cannot check, hence the
        // suppression.
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.allevan.app.MainActivity") as Class<out Activity>
        // use closes the controller once check returns or throws.
        Robolectric.buildActivity(activityClass).use { controller ->
            val activity = controller.setup().get() as FragmentActivity
            // Routes open over the root layout, once the activity has shown it.
            waitFor { RootViewState.configuration.value?.takeIf { it.isAdded } }
            app.resolve<RouteController>().openRoute(Route.Present(FeatureInfo(key, Json.parseToJsonElement(params))), null)
            check(app, activity)
        }
    }

    @Test
    fun performerDetailOpensFromTheEventContent() {
        val params = """{"id":"p1","analytics":{"screenName":"Performer"},
            "editing":{"add":{"icon":"star","accessibilityLabel":"Add"},"remove":{"icon":"star.fill","accessibilityLabel":"Remove"}}}"""
        // CopyOnWriteArrayList, because onUpdate may run on another thread while the test thread
        // reads the list.
        val sent = CopyOnWriteArrayList<String>()
        (AppUtils.getApp().resolve<MetricsTracker>() as ConcreteAggregateMetricsService).listeners += object : ProviderListener {
            override fun onStart() = Unit
            override fun onStop() = Unit
            override fun onUpdate(eventName: EventName, parameters: Map<EventParameter, String>) {
                if (eventName.name.startsWith("my_performers")) sent += "${eventName.name} ${parameters.values}"
            }
        }
        openFromTheEventContent(PerformerDetailFeature.FEATURE_KEY, params) { app, activity ->

            val page = waitFor { find(activity.supportFragmentManager)?.takeIf { it.binding.detailTitleTextView.text == "House Band" } }
            val binding = page.binding
            assertEquals("Music", binding.detailSubtitleTextView.text.toString())
            // The one schedule item naming p1 ("Opening Ceremony"), on its stage
            waitFor { binding.detailScheduleContainer.takeIf { it.childCount == 1 } }

            // My Performers is resolved under the name ZalbeRo, the set the page's favourite
            // button changes.
            val myPerformers = app.resolve<FavoritesManager<String>>("ZalbeRo")
            assertEquals(View.VISIBLE, binding.detailFavoriteAddRemove.visibility)
            assertEquals("Add", binding.detailFavoriteAddRemove.contentDescription)
            touch(binding.detailFavoriteAddRemove)
            // The favourite is already set when the tap returns, before the analytics event
            // arrives, so it is checked without waiting.
            assertTrue(myPerformers.isFavorite("p1"))
            assertEquals("Remove", binding.detailFavoriteAddRemove.contentDescription)
            // The tracker sends each event on its own coroutine: the add lands before the remove is tapped.
            waitFor { sent.takeIf { it.size == 1 } }
            touch(binding.detailFavoriteAddRemove)
            assertFalse(myPerformers.isFavorite("p1"))
            waitFor { sent.takeIf { it.size == 2 } }
            // Each entry lists the name and then the parameter values in map order: screen name,
            // id and performer name.
            assertEquals(listOf("my_performers/add [Performer, p1, House Band]", "my_performers/remove [Performer, p1, House Band]"), sent)
        }
    }

    @Test
    fun activityDetailShowsTheActivitysScheduleItems() {
        val params = """{"id":2,"analytics":{"screenName":"Activity"},
            "favorites":{"add":{"icon":"star","accessibilityLabel":"Add"},"remove":{"icon":"star.fill","accessibilityLabel":"Remove"}}}"""
        openFromTheEventContent(ActivityDetailFeature.FEATURE_KEY, params) { app, activity ->

            // "Skills Challenge" has two schedule items, each at its time slot.
            val page = waitFor {
                // The title and the two schedule rows are checked together, so the page is
                // returned only once both are shown.
                find(activity.supportFragmentManager, ActivityDetailFragment::class.java)
                    ?.takeIf { it.binding.detailTitleTextView.text == "Skills Challenge" && it.binding.detailScheduleContainer.childCount == 2 }
            }
            assertEquals("Players compete in skills drills.", page.binding.detailDescriptionTextView.text.toString())
            // Its favourite button keeps My Activities.
            touch(waitFor { page.binding.detailFavoriteAddRemove.takeIf { it.visibility == View.VISIBLE } })
            assertTrue(app.resolve<FavoritesManager<Long>>("MyActivities").isFavorite(2L))
        }
    }

    @Test
    fun scheduleItemDetailShowsTheItemOnItsStage() {
        // Item 102 of the sample content; its title and the stage named in its row are the
        // expected results.
        openFromTheEventContent(ScheduleItemDetailFeature.FEATURE_KEY, """{"id":102,"analytics":{"screenName":"Item"}}""") { _, activity ->

            val page = waitFor {
                find(activity.supportFragmentManager, ScheduleItemDetailFragment::class.java)
                    ?.takeIf { it.binding.detailTitleTextView.text == "Skills Challenge: final round" }
            }
            // The first row of the schedule container is read as a TextView whose text must name
            // the stage.
            val row = page.binding.detailScheduleContainer.getChildAt(0) as android.widget.TextView
            assertTrue(row.text.toString(), row.text.contains("Main Arena"))
        }
    }

    /**
     * Shortcut that searches for the performer page type.
     */
    private fun find(manager: FragmentManager): PerformerDetailFragment? = find(manager, PerformerDetailFragment::class.java)

    /**
     * Depth-first: each fragment of this manager is tested, then its child manager is searched,
     * and the first match of the type is returned.
     */
    private fun <T : DetailFragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (fragment: Fragment in manager.fragments) {
            // Fragments whose view does not exist yet are skipped, so callers can read views
            // through the returned page.
            if (type.isInstance(fragment) && fragment.view != null) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /**
     * Up to 200 tries 50 ms apart, about 10 seconds plus idling time, before it fails with
     * AssertionError.
     */
    private fun <T : Any> waitFor(probe: () -> T?): T {
        repeat(200) {
            // Idling runs posted main-thread work, such as fragment transactions and view updates,
            // before each probe.
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
