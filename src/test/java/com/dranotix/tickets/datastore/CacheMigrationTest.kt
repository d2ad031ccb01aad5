package com.dranotix.tickets.datastore

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.datastore.file.CacheMigrationImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The SDK's cache migration: the files move into the SDK cache directory once per install. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheMigrationTest {

    @Test
    fun filesAreCopiedIntoTheSdkCacheOnlyOnce() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        File(context.filesDir, "events.ser").writeText("cached events")
        CacheMigrationImpl().migrate(context)

        val copied = File(context.filesDir, "presence_sdk_cache/events.ser")
        assertEquals("cached events", copied.readText())
        // The cache directory itself is not copied into itself.
        assertFalse(File(context.filesDir, "presence_sdk_cache/presence_sdk_cache").exists())
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt("psdk_cache_version", 0))

        // Migrated once: a later run copies nothing.
        File(context.filesDir, "later.ser").writeText("new")
        CacheMigrationImpl().migrate(context)
        assertFalse(File(context.filesDir, "presence_sdk_cache/later.ser").exists())
        assertTrue(copied.exists())
    }
}
