package app.reminders

import android.app.NotificationManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.content.manager.ContentManager
import app.resolution.resolve
import com.allevan.leapmobile.core.localization.recipe.LocalizationConfiguration
import com.allevan.leapmobile.event.recipe.EventConfiguration
import core.AppUtils
import event.recipe.EventRecipe
import event.recipe.EventRecipeBase
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager
import java.io.File
import java.nio.file.Files
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import localization2.LocalizationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The My Schedule reminders as ScheduleAssembly starts them: a schedule item added to My Schedule
 * gets its reminder as a WorkManager request, which posts the configured message when its time
 * comes; taking the item out cancels it.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleRemindersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun addingToMyScheduleSchedulesTheReminderAndRemovingCancelsIt() = runBlocking {
        val app = AppUtils.getApp()
        // Where the library's start-up initializer did not set WorkManager up before the start,
        // the reminders start once it is.
        if (!WorkManager.isInitialized()) {
            WorkManagerTestInitHelper.initializeTestWorkManager(context)
            app.resolve<RemindersService>().startObserving()
        }
        val workManager = WorkManager.getInstance(context)
        val dir = Files.createTempDirectory("l10n").toFile()
        File(dir, "en.json").writeText("""{"event.reminder.15": "%s starts in 15 minutes"}""")
        app.resolve<LocalizationStore>().loadContent(LocalizationConfiguration("en", listOf("en")), dir)

        // The shipped event, its final round (item 102) starting in two hours
        val manager = app.resolve<ContentManager>()
        manager.setConfig(app.resolve<EventRecipe>("recipe"))
        val start = ZonedDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
        // The apply closes the app's database and rebuilds it from the content's file later on: the
        // file gets the new start (the closed database, reopened, would leave the rebuilt one empty).
        withContext(Dispatchers.IO) {
            SQLiteDatabase.openDatabase(File(manager.activeContent.archive.file, "event/event-database").path, null, SQLiteDatabase.OPEN_READWRITE)
                .use { it.execSQL("UPDATE TimeSlotEntity SET startDate = ?, endDate = NULL WHERE id = 1002", arrayOf(start)) }
        }
        manager.updateContent(manager.activeContent, true)
        app.resolve<EventRecipeBase>().state.value = EventConfiguration(
            reminders = EventConfiguration.Reminders(timeIntervals = listOf(EventConfiguration.TimeInterval(15, "event.reminder.15"))),
        )
        app.resolve<RemindersService>().setReminderOffset(15)

        Thread.sleep(300)

        val mySchedule = app.resolve<FavoritesManager<Long>>("MySchedule")
        mySchedule.addFavorite(FavoriteItem(102L))
        val first = waitFor { reminders(workManager).singleOrNull { it.state == WorkInfo.State.ENQUEUED } }
        mySchedule.removeFavorite(FavoriteItem(102L))
        waitFor { workManager.getWorkInfoById(first.id).get()!!.state.takeIf { it == WorkInfo.State.CANCELLED } }

        mySchedule.addFavorite(FavoriteItem(102L))
        val reminder = waitFor { reminders(workManager).singleOrNull { it.state == WorkInfo.State.ENQUEUED } }
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(reminder.id)
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Skills Challenge: final round starts in 15 minutes", posted.single().extras.getString(NotificationCompat.EXTRA_TITLE))
    }

    @After
    fun resetWorkManager() = WorkManagerImpl.setDelegate(null)

    private fun reminders(workManager: WorkManager) = workManager.getWorkInfosByTag("tag.scheduleReminders").get()

    private fun <T : Any> waitFor(probe: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
