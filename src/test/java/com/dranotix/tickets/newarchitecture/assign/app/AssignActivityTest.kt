package com.dranotix.tickets.newarchitecture.assign.app

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.allevan.host.touch
import com.dranotix.tickets.TicketsApiStubRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pending assigns: the list read from the tickets API stand-in, one assign's details, and its accept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssignActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val tickets = TicketsApiStubRule()

    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** A finger's tap on [text] where it shows in [activity]'s window. */
    private fun tap(activity: AssignActivity, text: String) =
        compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow.center.let { touch(activity.window.decorView, it.x, it.y) }

    @Test
    fun acceptsAPendingAssignFromTheList() {
        ActivityScenario.launch(AssignActivity::class.java).use {
            waitForText("All-Star Game")
            it.onActivity { activity -> tap(activity, "All-Star Game") }
            waitForText("Confirm and accept")
            waitForText("2x") // the details' two tickets
            it.onActivity { activity -> tap(activity, "Confirm and accept") }
            // Accepted: the stand-in holds no pending assign any more and the activity closes.
            compose.waitUntil(20_000) { tickets.stub.call("GET", "/tmx-prod/v2/assigns/pending.json").second == "[]" }
            compose.waitUntil(20_000) { var done = false; it.onActivity { a -> done = a.isFinishing }; done }
        }
    }
}
