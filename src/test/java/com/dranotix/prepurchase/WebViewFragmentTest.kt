/*
 * Hosts WebViewFragment in a bare AppCompatActivity and adds it to the back stack. It then checks
 * the web view's last loaded URL and the toolbar title, both taken from ExternalWebParams. Finally
 * it presses back and checks that the content container no longer holds a fragment.
 */
package com.dranotix.prepurchase

import android.app.Application
import android.graphics.Color
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dranotix.prepurchase.base.ExternalWebParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pre-purchase SDK's page for links it does not open itself: the page loads under the brand's
 * toolbar, and back with no web history left leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewFragmentTest {

    @Test
    fun externalPageLoadsThenBackWithoutHistoryLeaves() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // setTheme runs on the created but not yet set-up activity, so the NoActionBar AppCompat
        // theme is in place before setup() runs onCreate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = WebViewFragment.newInstance(
            ExternalWebParams("https://help.example.org/venue-faq", "Stand-in Club", Color.BLUE)
        )
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).addToBackStack(null).commit()
        // commit() only schedules the transaction. Running it here means requireView() below
        // already has a view.
        activity.supportFragmentManager.executePendingTransactions()

        val view = fragment.requireView()
        assertEquals("https://help.example.org/venue-faq", shadowOf(view.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("Stand-in Club", view.findViewById<Toolbar>(R.id.toolbar_layout)?.title)

        // Only one URL has been loaded, so the web view has no history to go back through; the
        // test expects the press to pop the fragment instead.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertNull(activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }
}
