package com.allevan.leapmobile.lorroren.deeplink

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.deeplink.KibaMainViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push tap: the main activity hands its intent to the view model's redirect, which opens the
 * route the intent's "onTap" extra names through the app's route controller.
 */
@RunWith(RobolectricTestRunner::class)
class RedirectTest {
    @Test
    fun anIntentsOnTapRouteIsOpened() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val viewModel = KibaMainViewModel()
        val intent = Intent().putExtra("onTap", """{"mode":"external","url":"https://example.org/tapped"}""")

        val opened = runBlocking { withTimeout(10_000) { viewModel.redirect(intent) } }

        assertTrue(opened)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/tapped"), started.data)
    }
}
