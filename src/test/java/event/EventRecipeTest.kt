/*
 * Applies an EventRecipe through the app's ContentManager and then reads the event database back
 * through the activity and performer repositories. One RoomDatabaseHelper instance is shared by
 * the recipe's data processor and both readers, so the rows the content update writes are the rows
 * the repositories see. The recipe has to be set on the manager before updateContent runs. The
 * coroutine scope given to the helper is cancelled at the end whether or not the assertions pass.
 */
package event

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.activity.DatabaseActivityRepository
import app.content.manager.ContentManager
import app.performers2.DatabasePerformerSource
import app.resolution.resolve
import com.allevan.leapmobile.event.dao.RoomDatabaseHelper
import core.AppUtils
import event.recipe.EventRecipe
import event.recipe.EventRecipeBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The real app's start: applying the shipped archive's event recipe builds the event database from
 * the archive's event data, and the activity and performer repositories read it.
 */
@RunWith(RobolectricTestRunner::class)
class EventRecipeTest {
    @Test
    fun shippedEventDataFillsTheDatabase() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // SupervisorJob keeps one failing child from cancelling the helper's other coroutines; the
        // finally block cancels the whole scope so no IO work outlives the test.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val database = RoomDatabaseHelper(context, scope)
            val holder = EventRecipeBase()
            val manager = AppUtils.getApp().resolve<ContentManager>()
            manager.setConfig(EventRecipe(RoomEventDataProcessor(context, database), holder))
            runBlocking {
                manager.updateContent(manager.activeContent, true)
                // updateContent has returned by this point, so the holder handed to the recipe
                // must already carry a non-null state.
                assertNotNull(holder.state.value)
                // The repository flow can emit an empty list before the rows arrive, and first {
                // it.isNotEmpty() } skips those emissions; the 30-second timeout turns a database
                // that never fills into a failure instead of a hang.
                val activities = withTimeout(30_000) {
                    DatabaseActivityRepository(database, Dispatchers.IO).activities().first { it.isNotEmpty() }
                }
                // The names are compared as a list, so the order the repository returns is checked
                // too.
                assertEquals(listOf("Opening Ceremony", "Skills Challenge"), activities.map { it.name })
                val performers = withTimeout(30_000) {
                    DatabasePerformerSource(database, Dispatchers.IO).getPerformers().first { it.isNotEmpty() }
                }
                // Ids pass through toSet, so neither their order nor a repeated id changes the
                // outcome.
                assertEquals(setOf("p1", "p2"), performers.map { it.itemId }.toSet())
            }
        } finally {
            scope.cancel()
        }
    }
}
