package app.timeslot3

import app.content.manager.ContentManager
import app.resolution.resolve
import core.AppUtils
import event.recipe.EventRecipe
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime

/**
 * The time slots of the archive's schedule items, through the time-slot repository the real app's
 * event assembly registers; a schedule item without a slot reads as null.
 */
@RunWith(RobolectricTestRunner::class)
class TimeSlotRepositoryTest {
    @Test
    fun archiveTimeSlotsByScheduleItem() = runBlocking {
        val app = AppUtils.getApp()
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        manager.updateContent(manager.activeContent, true)
        val slots = app.resolve<TimeSlotRepository>()

        val slot = withTimeout(10_000) { slots.timeSlotForScheduleItem(102).first { it != null } }!!
        assertEquals(1002L, slot.id)
        assertEquals(ZonedDateTime.parse("2026-02-15T15:00:00-05:00"), slot.startDate)
        assertEquals(null, slots.timeSlotForScheduleItem(999).first())
    }
}
