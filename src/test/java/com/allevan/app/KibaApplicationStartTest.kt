package com.allevan.app

import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import core.AppUtils
import session.SessionManager
import startup.StartupTask
import storage.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The app as the manifest names it: onCreate sets up the container and applies the content. */
@RunWith(RobolectricTestRunner::class)
class KibaApplicationStartTest {
    @Test
    fun appStartsWithContainerAssembliesAndContent() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is KibaApplication)

        val container = AppUtils.getApp()
        assertSame(app, container.app)
        // The default assemblies and the toolkit assembly were loaded into the container.
        val startup = container.resolve<StartupTask>()
        assertSame(startup, container.resolve<StartupTask>())
        assertSame(app, container.resolve<android.content.Context>())
        container.resolve<Storage>()

        // The session was resumed by the start, and the shipped content archive applied.
        assertTrue(container.resolve<SessionManager>().isResumed)
        assertTrue(File(startup.contentDirectory, "config.json").isFile)
        assertEquals("2", File(startup.contentDirectory, ".applied").readText())
    }
}
