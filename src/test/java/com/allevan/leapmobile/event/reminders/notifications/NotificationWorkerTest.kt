/*
 * Checks that NotificationWorker posts the reminder notification, using WorkManager's test helpers
 * under Robolectric. Two tests enqueue a delayed request with the tag the reminders service uses
 * and then either mark the delay as met or cancel the work by that tag. The third builds the
 * worker directly and calls doWork for each input. Posted notifications are read from the shadow
 * NotificationManager, and the WorkManager delegate is cleared after each test.
 */
package com.allevan.leapmobile.event.reminders.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Reminders: the worker that ConcreteScheduleRemindersService enqueues posts the notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each read returns the notifications posted up to that moment.
     */
    private val notifications
        get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun delayedReminderRunsThroughWorkManagerAndPostsTheNotification() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val workManager = WorkManager.getInstance(context)
        // The same request the reminders service builds.
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(900, TimeUnit.SECONDS)
            .setInputData(workDataOf("key.title" to "Opening night starts in 15 minutes", "key.scheduleItemId" to 42L))
            .addTag("tag.scheduleReminders")
            .build()
        // The 900 s delay has not been met yet, so nothing is posted at this point.
        workManager.enqueue(listOf(request)).result.get()
        assertTrue(notifications.isEmpty())

        // The test driver marks the delay as met, and the test WorkManager's synchronous executor
        // runs the worker before this call returns, so the state can be checked straight away.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(request.id)

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        assertEquals(1, notifications.size)
        val extras = notifications.single().extras
        assertEquals("Opening night starts in 15 minutes", extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("default", notifications.single().channelId)
    }

    @Test
    fun cancelledByTagBeforeItsTimeNothingIsPosted() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(60, TimeUnit.SECONDS)
            .setInputData(workDataOf("key.title" to "Soon", "key.scheduleItemId" to 7L))
            .addTag("tag.scheduleReminders")
            .build()
        workManager.enqueue(request).result.get()
        // What the service does when favourites or the interval change.
        workManager.cancelAllWorkByTag("tag.scheduleReminders").result.get()

        // Cancelled before its delay was met, the worker never ran, so no notification exists.
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(request.id).get()!!.state)
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun twoRemindersForTwoItemsGiveTwoNotificationsAndNoTitleFails() {
        fun run(title: String?, id: Long): ListenableWorker.Result {
            val data = if (title == null) workDataOf("key.scheduleItemId" to id)
            else workDataOf("key.title" to title, "key.scheduleItemId" to id)
            // Builds the worker with only the given input and runs doWork on the test thread.
            return TestListenableWorkerBuilder<NotificationWorker>(context).setInputData(data).build().doWork()
        }
        assertEquals(ListenableWorker.Result.success(), run("A", 1L))
        assertEquals(ListenableWorker.Result.success(), run("B", 2L))
        // Without "key.title" the worker returns failure and posts nothing, so only the two titled
        // runs leave notifications, and the second does not replace the first.
        assertEquals(ListenableWorker.Result.failure(), run(null, 3L))
        assertEquals(2, notifications.size)
    }

    // Later tests start the app without a WorkManager set up, as the start does here.
    @After
    fun resetWorkManager() = WorkManagerImpl.setDelegate(null)
}
