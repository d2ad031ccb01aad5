/*
 * Checks two Android-backed providers on the Robolectric application context:
 * AndroidStringProvider must return what the context itself resolves and expose the same
 * resources, and SharedPreferencesManager must read flags from the Configuration preferences.
 */
package com.dranotix.tickets.newarchitecture.util

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilProvidersTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun stringProviderFormatsThroughTheContext() {
        val provider: StringProvider = AndroidStringProvider(context)
        // A framework string is used, so the check needs no app resource.
        assertEquals(context.getString(android.R.string.ok), provider.getString(android.R.string.ok))
        assertEquals(context.resources, provider.resources)
    }

    @Test
    fun preferencesReadOnlyTheTextTrueAsTrue() {
        val prefs = context.getSharedPreferences("Configuration", Context.MODE_PRIVATE)
        // commit writes synchronously, so the values exist before the manager reads them; only the
        // exact text true reads as true, while yes and a missing key both read as false.
        prefs.edit().putString("on", "true").putString("off", "false").putString("odd", "yes").commit()
        val provider: PreferencesProvider = SharedPreferencesManager(context)
        assertTrue(provider.get("on"))
        assertFalse(provider.get("off"))
        assertFalse(provider.get("odd"))
        assertFalse(provider.get("missing"))
    }
}
