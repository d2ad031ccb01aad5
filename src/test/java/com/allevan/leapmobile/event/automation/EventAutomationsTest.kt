package com.allevan.leapmobile.event.automation

import app.content.manager.ContentManager
import app.resolution.resolve
import app.util4.AddToMyScheduleIfOnlyOneScheduleItem
import app.util4.RemoveFromMyScheduleIfOnlyOneScheduleItem
import com.allevan.leapmobile.core.automation.AutomationInfo
import com.allevan.leapmobile.core.automation.AutomationKey
import com.allevan.leapmobile.event.recipe.EventConfiguration
import core.AppUtils
import event.recipe.EventRecipe
import event.recipe.EventRecipeBase
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import myschedule.AddToMyActivitiesIfOnlyScheduleItem
import myschedule.RemoveFromMyActivitiesIfOnlyScheduleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.ScheduleItemRepository

/**
 * The real app's event assembly: once the archive's event data is applied, the automations the
 * event configuration names keep My Schedule and My Activities (stored in the project user's
 * favorites node) in step, through the runner the
 * assembly starts.
 */
@RunWith(RobolectricTestRunner::class)
class EventAutomationsTest {

    @Test
    fun automationsFollowTheFavoritesAndSkipWhatTheyCannotRun() = runBlocking {
        val app = AppUtils.getApp()
        // My Activities / My Schedule, kept in the project user's favorites node, as the activities
        // and schedule sub-assemblies register them
        val myActivities = app.resolve<FavoritesManager<Long>>("MyActivities")
        val mySchedule = app.resolve<FavoritesManager<Long>>("MySchedule")

        // The archive's event data (activity 1 has one schedule item, activity 2 has two)
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        manager.updateContent(manager.activeContent, true)
        val scheduleItems = app.resolve<ScheduleItemRepository>()
        withTimeout(10_000) { scheduleItems.getScheduleItemsForActivity(2).first { it.size == 2 } }

        // A key nothing is registered under is skipped; the rules after it still run.
        val keys = listOf(
            AutomationKey("NoSuchAutomation"),
            AddToMyScheduleIfOnlyOneScheduleItem.key,
            RemoveFromMyScheduleIfOnlyOneScheduleItem.key,
            AddToMyActivitiesIfOnlyScheduleItem.key,
            RemoveFromMyActivitiesIfOnlyScheduleItem.key,
        )
        app.resolve<EventRecipeBase>().state.value = EventConfiguration(
            EventConfiguration.EventFeatureInfo(keys.map { AutomationInfo(it) })
        )
        // The rules watch from their first run on: give them time to see the current sets.
        Thread.sleep(1_000)

        myActivities.addFavorite(FavoriteItem(1L))
        myActivities.addFavorite(FavoriteItem(2L))
        withTimeout(5_000) { mySchedule.favoritesFlow.first { 100L in it } }
        Thread.sleep(300)
        // Activity 2 has two schedule items: neither is added for it.
        assertEquals(setOf(100L), mySchedule.favorites)

        // Taking activity 1's only schedule item out of My Schedule takes the activity out of My
        // Activities; a schedule item of activity 2 leaves activity 2 in.
        mySchedule.addFavorite(FavoriteItem(101L))
        Thread.sleep(300)
        mySchedule.removeFavorite(FavoriteItem(101L))
        mySchedule.removeFavorite(FavoriteItem(100L))
        withTimeout(5_000) { myActivities.favoritesFlow.first { 1L !in it } }
        Thread.sleep(300)
        assertEquals(setOf(2L), myActivities.favorites)
    }
}
