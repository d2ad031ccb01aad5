package com.allevan.host

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.allevan.app.MainActivity
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The real app creates MainActivity: the app overlay (ComposeBinder, from LorroRenAssembly) binds
 * and the root view (the activity's content view, where the root layout manager puts it) shows
 * the root recipe's first screen: on a first start the shipped onboarding card, and once its page
 * is completed the shipped content's tab bar, on its home tab (the widget collection).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewRootForTest && view is ViewGroup -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() } +
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun mainActivityShowsTheRootScreen() {
        Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            val activity = controller.setup().get()
            // The root layout manager puts the root screen into the activity's content view.
            val root = activity.findViewById<View>(android.R.id.content)
            assertNotNull(root)
            // The content is applied off the main thread: the root screen comes once it is.
            waitFor(root!!, "Welcome to All-Star Weekend")
            val card = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
                .childFragmentManager.findFragmentByTag("welcome") as MainActionCardFragment
            // "Later" (the skip button, no action of its own) completes the page.
            card.launchAction(null)
            waitFor(root, "All-Star Weekend")
            assertEquals(listOf("Home", "Schedule", "Performers", "Map", "Tickets"), texts(root).takeLast(5))
        }
    }

    private fun waitFor(root: View, text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts(root).contains(text) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(texts(root).toString(), texts(root).contains(text))
    }
}
