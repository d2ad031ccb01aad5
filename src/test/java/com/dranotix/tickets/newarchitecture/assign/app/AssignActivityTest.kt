package com.dranotix.tickets.newarchitecture.assign.app

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TicketsApiStubServer
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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

    private lateinit var stub: TicketsApiStubServer
    private lateinit var baseUrl: String

    @Before
    fun start() {
        stub = TicketsApiStubServer()
        TicketsSDKSingleton.init(ApplicationProvider.getApplicationContext())
        baseUrl = TmxGlobalConstants.TMX_BASE_URL
        TmxGlobalConstants.TMX_BASE_URL = stub.baseUrl
    }

    @After
    fun stop() {
        TmxGlobalConstants.TMX_BASE_URL = baseUrl
        stub.close()
    }

    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun acceptsAPendingAssignFromTheList() {
        ActivityScenario.launch(AssignActivity::class.java).use {
            waitForText("All-Star Game")
            compose.onNodeWithText("All-Star Game").performClick()
            waitForText("Confirm and accept")
            compose.onNodeWithText("Arena One", substring = true).assertExists()
            compose.onNodeWithText("Confirm and accept").performClick()
            // Accepted: the stand-in holds no pending assign any more and the activity closes.
            compose.waitUntil(20_000) { it.state == Lifecycle.State.DESTROYED }
            assertEquals("[]", stub.call("GET", "/tmx-prod/v2/assigns/pending.json").second)
        }
    }
}
