/*
 * Writes a Room database file of three activities, two schedule items and two performers, points
 * EventDatabase.databaseState at that file and builds a RoomDatabaseHelper over it before each
 * test. Each test then builds the repositories on that helper and checks the first value of each
 * flow: the plain reads and the favourites queries filtered by tag predicates. After each test the
 * helper's scope is cancelled and the database state is set back to null.
 */
package app.activity

import activity.ContentActivityEntity
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.performer.PerformerEntity
import app.performers2.DatabasePerformerSource
import app.schedule.db.ScheduleItemEntity
import com.allevan.leapmobile.event.dao.EventDatabase
import com.allevan.leapmobile.event.dao.RoomDatabaseHelper
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate.Operator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.DatabaseScheduleItemRepository

/**
 * The event repositories read the event database that RoomDatabaseHelper builds from the
 * published database file, and their favourites queries filter by the recipe's tag predicates.
 * The real app starts first (the helper logs through its container).
 */
@RunWith(RobolectricTestRunner::class)
class EventRepositoriesTest {
    /**
     * The helper gets this scope, and close() cancels it after each test; SupervisorJob keeps one
     * failing child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var helper: RoomDatabaseHelper

    @Before
    fun publishDatabaseFile() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The DAO writes below run straight on the test thread, which Room would otherwise refuse
        // as the main thread.
        val source = Room.databaseBuilder(context, EventDatabase::class.java, "published-event.db").allowMainThreadQueries().build()
        // Tags chosen for the favourites test: activity 1 has sport and main, activity 2 only
        // music, and activity 3 only sport.
        source.contentActivityDao.replaceAll(arrayListOf(
            ContentActivityEntity(1, "Dunk Contest", null, null, emptyList(), listOf("sport", "main"), 2),
            ContentActivityEntity(2, "Concert", null, null, emptyList(), listOf("music"), 1),
            ContentActivityEntity(3, "Skills", null, null, emptyList(), listOf("sport"), 3),
        ))
        // The second value ties item 100 to activity 1 and item 101 to activity 2, which is what
        // getScheduleItemsForActivity(1) is checked against.
        source.scheduleItemDao.insertAll(arrayListOf(
            ScheduleItemEntity(100, 1, null, "Dunk final", null, null, emptyList(), listOf("sport"), listOf("p1")),
            ScheduleItemEntity(101, 2, null, "Concert set", null, null, emptyList(), listOf("music"), listOf("p3")),
        ))
        // Performers go in through eventDao, p1 tagged dunk and p3 tagged music.
        source.eventDao.replaceAll(arrayListOf(
            PerformerEntity("p1", "Sky Walker", null, null, 1, emptyList(), listOf("dunk")),
            PerformerEntity("p3", "The Band", null, null, 2, emptyList(), listOf("music")),
        ))
        // Releases this connection before the helper opens the same file through databaseState.
        source.close()
        // getDatabasePath gives the file Room wrote under the name used above.
        EventDatabase.databaseState.value = context.getDatabasePath("published-event.db")
        helper = RoomDatabaseHelper(context, scope)
    }

    @After
    fun close() {
        // Ends whatever the helper started on the scope, so nothing runs into the next test.
        scope.cancel()
        // databaseState is read through the class, not an instance, so it is cleared to keep the
        // next test from seeing this file.
        EventDatabase.databaseState.value = null
    }

    @Test
    fun activitiesPerformersAndScheduleItemsComeFromThePublishedDatabase() = runBlocking {
        // A flow that never emits fails the test after 30 seconds rather than hanging the run.
        withTimeout(30_000) {
            val activities = DatabaseActivityRepository(helper, Dispatchers.IO)
            // Activities come back in id order 1, 2, 3.
            assertEquals(listOf("Dunk Contest", "Concert", "Skills"), activities.activities().first().map { it.name })
            assertEquals("Concert", activities.activityById(2).first()!!.name)
            val performers = DatabasePerformerSource(helper, Dispatchers.IO)
            // Only membership is checked, not order.
            assertEquals(setOf("p1", "p3"), performers.getPerformers().first().map { it.itemId }.toSet())
            val schedule = DatabaseScheduleItemRepository(helper, Dispatchers.IO)
            assertEquals(listOf(100L), schedule.getScheduleItemsForActivity(1).first().map { it.itemId })
        }
    }

    @Test
    fun favouritesQueriesApplyTheTagPredicate() = runBlocking {
        withTimeout(30_000) {
            val activities = DatabaseActivityRepository(helper, Dispatchers.IO)
            // Activity 1 has sport but also main, activity 2 has no sport, and activity 3 has
            // sport without main, so only 3 remains.
            val sportNotMain = FilteringPredicate.Logic(
                FilteringPredicate.Tag("sport"), Operator.AND, FilteringPredicate.Not(FilteringPredicate.Tag("main")),
            )
            assertEquals(listOf(3L), activities.queryFavorites(sportNotMain).first().map { it.itemId })
            // p3 matches by music and p1 by dunk; an OR keeps both.
            val musicOrDunk = FilteringPredicate.Logic(FilteringPredicate.Tag("music"), Operator.OR, FilteringPredicate.Tag("dunk"))
            assertEquals(setOf("p1", "p3"), DatabasePerformerSource(helper, Dispatchers.IO).queryFavorites(musicOrDunk).first().map { it.itemId }.toSet())
            // Schedule items are filtered by their own tags.
            assertEquals(listOf(101L), DatabaseScheduleItemRepository(helper, Dispatchers.IO).queryFavorites(FilteringPredicate.Tag("music")).first().map { it.itemId })
            // A FILTER with nothing selected filters nothing out.
            assertEquals(3, activities.queryFavorites(FilteringPredicate.Filter("day")).first().size)
        }
    }
}
