/*
 * Checks that DatabaseStageRepository looks a stage up in whichever database the provider
 * published last. A MutableStateFlow feeds the provider, so setting a new database emits it to new
 * collectors. Each lookup therefore reads that newer database.
 */
package stage.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.eventdb.DatabaseProvider
import app.stage.StageEntity
import com.allevan.leapmobile.event.dao.EventDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Location (stage) detail reads its stage through the database flow: a lookup per database
 * published, null while the stage is missing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseStageRepositoryTest {

    /**
     * Builds an in-memory Room database seeded with the given stages. Main-thread queries are
     * allowed because the lookups run on the test thread.
     */
    private fun database(vararg stages: StageEntity): EventDatabase =
        Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), EventDatabase::class.java)
            .allowMainThreadQueries()
            .build()
            .also { it.performerDao.saveStages(arrayListOf(*stages)) }

    @Test
    fun eachPublishedDatabaseGivesAFreshLookup() = runBlocking {
        // The flow starts at null, and filterNotNull keeps the provider silent until a database is
        // set.
        val databases = MutableStateFlow<EventDatabase?>(null)
        val provider = object : DatabaseProvider {
            override fun getDatabase(): Flow<EventDatabase> = databases.filterNotNull()
        }
        // Unconfined runs each lookup on the calling thread inside runBlocking.
        val repository = DatabaseStageRepository(provider, Dispatchers.Unconfined)

        val old = database()
        databases.value = old
        // take(1) collects only the current emission. Stage 7 is absent from the empty database,
        // so the single value is null.
        assertNull(repository.getStageForId(7).take(1).toList().single())

        val fresh = database(StageEntity(7, "Court 7", "North", listOf("c7.png"), listOf("outdoor"), null, 3))
        // The StateFlow now holds the fresh database, so a new collection queries it and finds
        // stage 7.
        databases.value = fresh
        val stage = repository.getStageForId(7).take(1).toList().single()!!
        // The id given as 7 reads back as the Long 7L.
        assertEquals(7L, stage.id)
        assertEquals("Court 7", stage.name)
        assertEquals(3, stage.order)
        assertEquals(listOf("outdoor"), stage.tags)
        // Each builder opened its own in-memory database, so both are closed here.
        old.close()
        fresh.close()
    }
}
