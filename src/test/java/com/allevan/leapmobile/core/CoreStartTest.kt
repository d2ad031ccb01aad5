package com.allevan.leapmobile.core

import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.metrics.MetricsTracker
import app.resolution.resolve
import core.AppUtils
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real app's start: the core assemblies are in the container and WorkManager is set up. */
@RunWith(RobolectricTestRunner::class)
class CoreStartTest {
    class NoOpWorker(context: android.content.Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result = Result.success()
    }

    /** WorkManager's instance is static: later tests start without it, as a new process does. */
    @After
    fun forgetWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun startResolvesCoreServicesAndInitializesWorkManager() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        // One tracker for the whole container.
        assertSame(container.resolve<MetricsTracker>(), container.resolve<MetricsTracker>())

        // The manifest declares androidx.startup's provider with WorkManager's initializer; the
        // system creates it at start (Robolectric only on first use of its authority), and its
        // onCreate runs WorkManagerInitializer, so getInstance does not throw.
        app.contentResolver.acquireContentProviderClient("com.allevan.nbaallstar.androidx-startup")!!.close()
        val workManager = WorkManager.getInstance(app)
        val request = OneTimeWorkRequest.from(NoOpWorker::class.java)
        workManager.enqueue(request).result.get()
        assertNotNull(workManager.getWorkInfoById(request.id).get())
    }
}
