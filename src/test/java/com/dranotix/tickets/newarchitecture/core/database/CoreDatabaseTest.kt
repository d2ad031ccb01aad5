/*
 * Opens an in-memory Room CoreDatabase with main-thread queries allowed, so the DAO calls run
 * directly on the test thread. The test stores two events, then checks that a batch repeating a
 * stored id throws and leaves nothing new behind, and finally that delete and lookup by id agree.
 */
package com.dranotix.tickets.newarchitecture.core.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK's core database: events by id; a batch with a stored id is refused whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreDatabaseTest {
    @Test
    fun aBatchWithAStoredIdIsRefusedWhole() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CoreDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.eventDao()
        dao.insertAll(CoreDbEvent("1"), CoreDbEvent("2"))
        // The batch's new id 3 isn't kept either, since afterwards only 1 and 2 remain.
        assertThrows(Exception::class.java) { dao.insertAll(CoreDbEvent("3"), CoreDbEvent("1")) }
        // Sorted, so the assertion doesn't depend on the order getAll returns rows in.
        assertEquals(listOf("1", "2"), dao.getAll().map { it.id }.sorted())
        dao.delete(CoreDbEvent("1"))
        // After event "1" is deleted, a lookup for both ids finds only "2".
        assertEquals(listOf("2"), dao.loadAllByIds(listOf(1, 2)).map { it.id })
        db.close()
    }
}
