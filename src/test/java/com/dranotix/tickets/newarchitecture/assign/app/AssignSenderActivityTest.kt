/*
 * Launches AssignSenderActivity with the intent that newAssign builds from an EventUI, after
 * initialising the SDK singleton, and waits for the step-1 question that names the event.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Assign tickets, sender flow: a new assign opens on step 1, asking whether the member attends the event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssignSenderActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aNewAssignOpensOnStepOneForTheEvent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TicketsSDKSingleton.init(app)
        val event = EventUI("EV100", "All-Star Game", false, false, false, true, emptyList(), true)
        ActivityScenario.launch<AssignSenderActivity>(AssignSenderActivity.newAssign(app, event)).use {
            // waitUntil throws if the condition still fails after 10 000 ms, which fails the test.
            compose.waitUntil(10_000) {
                // Without substring, a node's whole text must equal the question, which carries
                // the EventUI's name.
                compose.onAllNodesWithText("Are you going to All-Star Game?").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
