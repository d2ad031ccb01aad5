package com.allevan.leapmobile.lorroren.interests

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.app.MainActivity
import com.allevan.host.runUntil
import com.allevan.host.texts
import com.allevan.host.touch
import com.allevan.nbaallstar.R
import core.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.settings

/** The interests picker as the app opens it (kiba://interests, Home's "Interests"). */
@RunWith(RobolectricTestRunner::class)
class InterestsScreenTest {

    @Test
    fun theTitleShowsClearOfTheBackButtonAndATouchOnANamePicksIt() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The explicit component sends the intent to MainActivity, with the link carried as its
        // data.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("kiba://interests"), app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, link).setup().use { controller ->
            val window = controller.get().window.decorView
            // Waits until the picker's content has been composed and its "Music" entry is on
            // screen.
            runUntil { "Music" in texts(window) }
            // The floating back button stands above the title, not over it.
            val back = Rect().also { controller.get().requireViewById<View>(R.id.navigate_back_button).getGlobalVisibleRect(it) }
            // The first child of compose_view is the Compose root, whose semantics owner exposes
            // the nodes with their window bounds.
            val content = window.requireViewById<ViewGroup>(R.id.compose_view).getChildAt(0) as ViewRootForTest
            // Merged nodes keep the title's text on one node; single fails if no node or several
            // carry that text.
            val titleTop = content.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Your interests" }.boundsInWindow.top
            // The message prints both values, so a failure shows how far the button overlaps the
            // title.
            assertTrue("back button ${back.bottom}, title $titleTop", back.bottom <= titleTop)

            assertTrue(touch(window, "Music"))
            val picked = AppUtils.getApp().resolve<UrlPlaceholderResolver>().settings.selectedInterests()
            // The selection is polled rather than read at once; the label "Music" is expected to
            // be stored as the id "music".
            runUntil { picked.value.isNotEmpty() }
            assertEquals(setOf("music"), picked.value)
        }
    }
}
