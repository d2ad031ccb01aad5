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
import com.allevan.leapmobile.event.timeSlot.TimeSlot

/**
 * The time slots of the archive's schedule items, through the time-slot repository the real app's
 * event assembly registers; a schedule item without a slot reads as null. The schedule orders its
 * slots by day first, then by start: a slot without a start opens its day.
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

        val slot = withTimeout(30_000) { slots.timeSlotForScheduleItem(102).first { it != null } }!!
        assertEquals(1002L, slot.id)
        assertEquals(ZonedDateTime.parse("2027-02-14T15:00:00-08:00"), slot.startDate)
        assertEquals(null, slots.timeSlotForScheduleItem(999).first())
    }

    @Test
    fun slotsOrderByDayThenStart() {
        val day = ZonedDateTime.parse("2026-02-14T00:00:00-05:00")
        fun slot(id: Long, day: ZonedDateTime, start: String?, end: String? = null) =
            TimeSlot(id, id, day, start?.let(ZonedDateTime::parse), end?.let(ZonedDateTime::parse))
        val lateShow = slot(1, day, "2026-02-14T20:00:00-05:00")
        val nextMorning = slot(2, day.plusDays(1), "2026-02-15T09:00:00-05:00")
        val allDay = slot(3, day, null)
        val earlyShow = slot(4, day, "2026-02-14T18:00:00-05:00", "2026-02-14T19:30:00-05:00")
        val earlyShort = slot(5, day, "2026-02-14T18:00:00-05:00", "2026-02-14T18:30:00-05:00")

        assertEquals(
            listOf(3L, 5L, 4L, 1L, 2L),
            listOf(nextMorning, lateShow, earlyShow, allDay, earlyShort).sorted().map { it.id },
        )
    }
}
