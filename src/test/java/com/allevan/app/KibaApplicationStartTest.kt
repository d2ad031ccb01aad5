package com.allevan.app

import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import core.AppUtils
import logging.logError
import app.iplocation.IPLocationConfigurationHolder
import app.recipe.CoreConfigurationSerializer
import app.session.ConcreteSessionManager
import app.session.SessionManager2
import org.junit.Assert.assertFalse
import startup.StartupTask
import storage.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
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

        // The program's session manager was resumed by the start (its first resume resolved the
        // values), and the shipped content archive applied.
        assertFalse((container.resolve<SessionManager2>() as ConcreteSessionManager).initializing)
        assertTrue(File(startup.contentDirectory, "config.json").isFile)
        assertEquals("2", File(startup.contentDirectory, ".applied").readText())
        // The resume loaded the recipes' configurations from it: the Core one, and the one the
        // IP-location service fetches from.
        val core = container.resolve<CoreConfigurationSerializer>().configuration.value
        assertEquals("http://127.0.0.1:8703/remotestate/allstar", core?.remoteState?.url)
        assertEquals("http://127.0.0.1:8703/iplocation", container.resolve<IPLocationConfigurationHolder>().configuration.value?.endpoint)
    }

    @Test
    fun theAppLoggerWritesThroughItsSinks() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        AppUtils.getApp().logger.logError("start test line", IllegalStateException("test"))
        // The debug sink writes it to logcat; Crashlytics has no FirebaseApp here and skips it.
        assertTrue(ShadowLog.getLogs().any { it.msg == "start test line" && it.type == android.util.Log.ERROR })
    }
}
