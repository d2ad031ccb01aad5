package com.allevan.leapmobile.event.schedule

import com.allevan.leapmobile.lorroren.rootview.RootViewState
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.content.manager.ContentManager
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import com.allevan.leapmobile.event.schedule.ui.datepicker.DatePickerButton
import com.allevan.leapmobile.event.schedule.ui.datepicker.FiniteDatePicker
import com.allevan.leapmobile.event.schedule.ui.datepicker.OneDayDatePicker
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter.CellType
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import config.AppConfig
import core.AppUtils
import event.recipe.EventRecipe
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.lorroren.links.LinksConfigurationHolder
import app.reminders.RemindersFeature
import com.allevan.leapmobile.event.recipe.EventConfiguration
import com.allevan.leapmobile.event.reminders.ui.RemindersFragment
import com.allevan.leapmobile.lorroren.links.LinksConfiguration
import event.recipe.EventRecipeBase
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The started app opens the schedule screen from the shipped event content: the first day's two
 * schedule items in time order, only the My Schedule one while the My Schedule toggle is on, and
 * the day on the timeline (a stage header, its two items side by side in one row), and the next
 * day's item once that day is tapped in the themed date picker (the first day checked); where its
 * layout data has reminders, its reminders action opens the reminders selector the configuration links.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreenTest {

    @Test
    fun scheduleShowsTheSelectedDaysItems() = openSchedule("""{"analytics":{"screenName":"Schedule"}}""") { app, activity ->
        val page = waitFor { find(activity.supportFragmentManager)?.takeIf { rows(it).size == 2 } }
        assertEquals(listOf("Opening Ceremony", "Skills Challenge"), rows(page).map { it.substringAfter("  ").substringBefore("  ") })

        val mySchedule = app.resolve<FavoritesManager<Long>>("MySchedule")
        mySchedule.addFavorite(FavoriteItem(101L))
        page.binding.myScheduleToggle.performClick()
        waitFor { rows(page).takeIf { it.size == 1 && it[0].contains("Skills Challenge") } }
        page.binding.myScheduleToggle.performClick()
        mySchedule.removeFavorite(FavoriteItem(101L))

        page.binding.timelineToggle.performClick()
        val timeline = waitFor { (page.binding.timeline.adapter as TimelineAdapter).takeIf { page.binding.timeline.isVisible && it.itemCount > 0 } }
        assertEquals(listOf(CellType.STAGE, CellType.EVENT, CellType.EVENT), (0..2).map { timeline.cells[it].type })
        assertEquals(timeline.cells[1].bounds.top, timeline.cells[2].bounds.top)
        assertTrue(timeline.cells[1].bounds.right < timeline.cells[2].bounds.left)
        page.binding.timelineToggle.performClick()

        val picker = page.binding.datePicker.picker as FiniteDatePicker
        val days = (picker.getChildAt(0) as android.view.ViewGroup).children.filter { it.isVisible }.map { it as DatePickerButton }.toList()
        assertEquals(listOf(true, false), days.map { it.isChecked })
        // A day button takes a click once a second has gone by since the start (DebouncedClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        days[1].performClick()
        waitFor<List<String>> { rows(page).takeIf { it.size == 1 && it[0].contains("Skills Challenge: final round") } }
    }

    /** The recipe's filtering predicate selects the items loaded, and so the days shown. */
    @Test
    fun filteringSelectsTheScheduleItems() = openSchedule(
        """{"analytics":{"screenName":"Schedule"},"filteringInfo":{"predicate":"TAG final"}}"""
    ) { _, activity ->
        val page = waitFor { find(activity.supportFragmentManager)?.takeIf { rows(it).size == 1 } }
        assertTrue(rows(page)[0].contains("Skills Challenge: final round"))
        assertTrue(!page.binding.scheduleRemindersButton.isVisible)
        assertTrue(page.binding.datePicker.picker is OneDayDatePicker)
    }

    @Test
    fun remindersActionOpensTheSelector() = openSchedule("""{"analytics":{"screenName":"Schedule"},"reminders":{}}""") { app, activity ->
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val selector = FeatureInfo(RemindersFeature.SCHEDULE_REMINDERS_KEY, Json.parseToJsonElement("""{"analytics":{"screenName":"Reminders"}}"""))
        app.resolve<LinksConfigurationHolder>().configuration.value = LinksConfiguration(emptyMap(), mapOf("reminders" to selector))
        app.resolve<EventRecipeBase>().state.value = EventConfiguration(reminders = EventConfiguration.Reminders("kiba://reminders"))
        try {
            val page = waitFor { find(activity.supportFragmentManager)?.takeIf { it.binding.scheduleRemindersButton.isVisible } }
            page.binding.scheduleRemindersButton.performClick()
            waitFor { find(activity.supportFragmentManager, RemindersFragment::class.java) }
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }

    /** The first schedule item added to My Schedule opens the reminders selector; a second add does not. */
    @Test
    fun firstAddToMyScheduleOpensTheSelectorOnce() = openSchedule("""{"analytics":{"screenName":"Schedule"}}""") { app, activity ->
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val selector = FeatureInfo(RemindersFeature.SCHEDULE_REMINDERS_KEY, Json.parseToJsonElement("""{"analytics":{"screenName":"Reminders"}}"""))
        app.resolve<LinksConfigurationHolder>().configuration.value = LinksConfiguration(emptyMap(), mapOf("reminders" to selector))
        app.resolve<EventRecipeBase>().state.value = EventConfiguration(reminders = EventConfiguration.Reminders("kiba://reminders"))
        try {
            waitFor { find(activity.supportFragmentManager) }
            val mySchedule = app.resolve<FavoritesManager<Long>>("MySchedule")
            mySchedule.addFavorite(FavoriteItem(101L))
            val shown = waitFor { find(activity.supportFragmentManager, RemindersFragment::class.java) }
            shown.parentFragmentManager.beginTransaction().remove(shown).commitNow()
            mySchedule.addFavorite(FavoriteItem(102L))
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            assertEquals(null, find(activity.supportFragmentManager, RemindersFragment::class.java))
        } finally {
            WorkManagerImpl.setDelegate(null)
        }
    }

    private fun openSchedule(params: String, check: (AppConfig, FragmentActivity) -> Unit) {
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
            app.resolve<RouteController>().openRoute(Route.Present(FeatureInfo(ScheduleFeature.FEATURE_KEY, Json.parseToJsonElement(params))), null)
            check(app, activity)
        }
    }

    private fun rows(page: ScheduleListFragment): List<String> {
        val list = page.binding.scheduleList
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun find(manager: FragmentManager): ScheduleListFragment? = find(manager, ScheduleListFragment::class.java)

    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (fragment: Fragment in manager.fragments) {
            if (type.isInstance(fragment) && fragment.view != null) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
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
