/*
 * Opens the event database in memory before each test and closes it afterwards. In between it
 * seeds activities, one stage, schedule items, time slots and performers, so every test starts
 * from the same rows. The tests read through each DAO and check lookups by id, joins of schedule
 * items with their time slot and stage, raw queries passed as SimpleSQLiteQuery, and how list
 * columns are stored. allowMainThreadQueries lets the DAO calls run directly on the test thread.
 */
package com.allevan.leapmobile.event.dao

import android.app.Application
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import activity.ContentActivityEntity
import app.performer.PerformerEntity
import app.schedule.db.ScheduleItemEntity
import app.stage.StageEntity
import app.timeslot2.TimeSlotEntity
import converters.Converters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The event database the schedule, activities, performers and locations screens read: Room opens
 * it through EventDatabase_Impl and its open delegate, and each DAO writes and reads its table.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventDatabaseTest {
    /**
     * Assigned in open before each test and released in close after it.
     */
    private lateinit var db: EventDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), EventDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        // Activity 1 has two tags and order 2, which the first test reads back; only activity 2 is
        // tagged music.
        db.contentActivityDao.replaceAll(arrayListOf(
            ContentActivityEntity(1, "Dunk Contest", "Saturday", null, listOf("a.png"), listOf("sport", "main"), 2),
            ContentActivityEntity(2, "Concert", null, "Live music", emptyList(), listOf("music"), 1),
        ))
        db.performerDao.saveStages(arrayListOf(
            StageEntity(10, "Arena", null, emptyList(), listOf("indoor"), "https://127.0.0.1/stage/10", 1),
        ))
        // Item 102 gets neither a time slot nor a stage, so inner joins leave it out, yet it is
        // still listed for activity 2.
        db.scheduleItemDao.insertAll(arrayListOf(
            ScheduleItemEntity(100, 1, 10, "Dunk final", null, null, emptyList(), listOf("sport"), listOf("p1", "p2")),
            ScheduleItemEntity(101, 2, null, "Concert set", "Encore", null, emptyList(), listOf("music"), listOf("p3")),
            ScheduleItemEntity(102, 2, null, "No slot yet", null, null, emptyList(), emptyList(), emptyList()),
        ))
        // Item 101's slot has no end time, and the two slots fall on different days, so the day
        // filter below matches only 101.
        db.timeSlotDao.insertTimeSlots(arrayListOf(
            TimeSlotEntity(1000, 100, "2027-02-13", "2027-02-13T20:00:00-05:00", "2027-02-13T21:00:00-05:00"),
            TimeSlotEntity(1001, 101, "2027-02-14", "2027-02-14T19:00:00-05:00", null),
        ))
        // There is no p2 row; p2 appears only in item 100's performer list, so performer lookups
        // see just p1 and p3.
        db.eventDao.replaceAll(arrayListOf(
            PerformerEntity("p1", "Sky Walker", null, "Dunker", 1, listOf("p1.png"), listOf("dunk")),
            PerformerEntity("p3", "The Band", "Live", null, null, emptyList(), listOf("music")),
        ))
    }

    @After
    fun close() = db.close()

    @Test
    fun activitiesRoundTripWithTheirListColumns() {
        val dunk = db.contentActivityDao.getById(1)!!
        assertEquals(listOf("sport", "main"), dunk.tags)
        assertEquals(2, dunk.activityOrder)
        assertEquals(2, db.contentActivityDao.getAll().size)
        // Tags are stored as JSON array text, so LIKE '%music%' matches the row whose array
        // contains music.
        val music = db.contentActivityDao.getFiltered(SimpleSQLiteQuery("SELECT * FROM ContentActivityEntity WHERE tags LIKE ?", arrayOf("%music%")))
        assertEquals(listOf(2L), music.map { it.id })
        assertNull(db.contentActivityDao.getById(3))
    }

    @Test
    fun scheduleItemsJoinTheirTimeSlotAndStage() {
        // Sorted so the assertion does not depend on the order the join returns rows in.
        val joined = db.stageDao.findByScheduleItemIds(listOf(100, 101, 102)).sortedBy { it.scheduleItem.id }
        // The item without a time slot is dropped by the inner join.
        assertEquals(listOf(100L, 101L), joined.map { it.scheduleItem.id })
        assertEquals("Arena", joined[0].stage!!.name)
        assertEquals("2027-02-13T20:00:00-05:00", joined[0].timeSlot.startDateText)
        assertNull(joined[1].stage)

        // The caller supplies the LIKE pattern; including the quotes matches p3 as a whole element
        // of the JSON array text, not as part of a longer id.
        val byPerformer = db.stageDao.findByPerformerId("%\"p3\"%")
        assertEquals(listOf(101L), byPerformer.map { it.scheduleItem.id })
        assertEquals(listOf("p1", "p2"), db.stageDao.findByScheduleItemId(100).single().scheduleItem.performerIds)
        val filtered = db.stageDao.findByFilter(SimpleSQLiteQuery(
            "SELECT ScheduleItemEntity.* FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleItemId = ScheduleItemEntity.id WHERE dayOfEvent = ?",
            arrayOf("2027-02-14"),
        ))
        assertEquals(listOf(101L), filtered.map { it.scheduleItem.id })
        assertEquals(listOf(101L, 102L), db.scheduleItemDao.getItemsForActivity(2).map { it.id })
        // Item 101 has exactly one slot, the one seeded with no end time.
        assertEquals(1, db.timeSlotDao.getTimeSlots(101).size)
    }

    @Test
    fun performersAndStagesAreFoundById() {
        assertEquals("Sky Walker", db.eventDao.findById("p1")!!.name)
        assertNull(db.eventDao.findById("nobody"))
        // The id is matched exactly, not as a pattern.
        assertNull(db.eventDao.findById("p_"))
        assertEquals(listOf("p1", "p3"), db.eventDao.getAll().map { it.id })
        val search = db.eventDao.search(SimpleSQLiteQuery("SELECT * FROM PerformerEntity WHERE tags LIKE ?", arrayOf("%music%")))
        assertEquals(listOf("p3"), search.map { it.id })
        val stage = db.performerDao.getStage(10)!!
        assertEquals("https://127.0.0.1/stage/10", stage.stageDetailLink)
        assertEquals(1, stage.stageOrder)
        assertNull(db.performerDao.getStage(11))
    }

    @Test
    fun aSecondRowWithAnExistingIdAbortsTheWholeBatch() {
        // Both rows go in one call; p1 already exists, so the second row fails and the call
        // throws.
        assertThrows(Exception::class.java) {
            db.eventDao.replaceAll(arrayListOf(
                PerformerEntity("p9", "New", null, null, null, emptyList(), emptyList()),
                PerformerEntity("p1", "Duplicate", null, null, null, emptyList(), emptyList()),
            ))
        }
        // Written in one transaction: the first row of the failed batch is rolled back too.
        assertNull(db.eventDao.findById("p9"))
    }

    @Test
    fun listColumnsAreJsonArrays() {
        // The element holding a comma round-trips intact because the list is written as a JSON
        // array rather than joined with commas.
        assertEquals("[\"a\",\"b, c\"]", Converters.listToString(listOf("a", "b, c")))
        assertEquals(listOf("a", "b, c"), Converters.stringToList("[\"a\",\"b, c\"]"))
        // An empty string decodes to an empty list instead of failing.
        assertEquals(emptyList<String>(), Converters.stringToList(""))
    }
}
