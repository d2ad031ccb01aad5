/*
 * Tests logout against a local EventServicesStubs server. Each test first seeds a session with
 * signedInSession. It then runs either the LogoutViewModel path or LogoutOnStartObserver.
 * Afterwards it checks the server's signedOut list and the stored id, token and e-mail. The server
 * is created per test instance and stopped after each test.
 */
package com.allevan.leapmobile.pelvalia.logout

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.logout.LogoutDependencies
import app.logout.LogoutOnStartObserver
import app.resolution.resolve
import app.ui2.ViewModelArgsFactory
import core.AppUtils
import kotlinx.coroutines.runBlocking
import logoutflow.LogoutAction
import logoutflow.LogoutViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import eventservices.EventServicesStubs
import retrofit2.HttpException

/**
 * The logout screen's button, through the view model LogoutAssembly registers: the attendee API
 * is told, then the attendee's id, token and e-mail are forgotten; a refused sign-out keeps them.
 * On each start, a session with an id but no token is forgotten.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    /**
     * signedOut is read from EventServicesStubs itself, not from this server, so it is cleared
     * here to keep entries from earlier tests out of the assertions.
     */
    private val server = EventServicesStubs.start(0).also { EventServicesStubs.signedOut.clear() }
    /**
     * The registration config points at the server's "/attendee" routes.
     */
    private val apiUrl = "http://127.0.0.1:${server.address.port}/attendee"

    @After
    fun stop() = server.stop(0)

    /**
     * The Logout action is dispatched, and session.logout() is also called and blocked on, so its
     * result or HttpException reaches the test synchronously.
     */
    private fun logout(): LogoutViewModel = ViewModelArgsFactory().create(LogoutViewModel::class.java).also {
        it.actions.dispatch(LogoutAction.Logout)
        runBlocking { it.session.logout() }
    }

    @Test
    fun logoutTellsTheServerAndForgetsTheAttendee() {
        signedInSession(apiUrl)
        // A single "a-1" entry shows the server was told once, with the account id.
        val session = logout().session
        assertEquals(listOf("a-1"), EventServicesStubs.signedOut)
        assertNull(session.credentials.accountIdentifier().get())
        assertNull(session.credentials.accessToken().get())
        assertNull(session.email)
    }

    @Test
    fun aRefusedSignOutKeepsTheSession() {
        // The server refuses the token "stale", so logout is expected to throw.
        val session = signedInSession(apiUrl, token = "stale")
        try {
            logout()
            fail("signed out with a token the server refuses")
        } catch (e: HttpException) {
            // The refusal surfaces as HTTP 401.
            assertEquals(401, e.code())
        }
        // After the refusal, the id and e-mail are still stored.
        assertEquals("a-1", session.credentials.accountIdentifier().get())
        assertEquals("fan@example.org", session.email)
    }

    @Test
    fun onStartAnIdWithoutATokenIsSignedOut() {
        val session = signedInSession(apiUrl)
        // The session fills two of the dependencies, and the middle one is resolved from the app
        // by type.
        val observer = LogoutOnStartObserver(LogoutDependencies(session, AppUtils.getApp().resolve(), session))
        observer.onStart(ProcessLifecycleOwner.get())
        // Idling runs any work the observer posted to the main looper before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a-1", session.credentials.accountIdentifier().get())

        // Clearing only the token creates the id-without-token case that a start must forget.
        session.credentials.accessToken().set(null)
        observer.onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(session.credentials.accountIdentifier().get())
        assertNull(session.email)
        // Detaches the observer so it cannot react to process starts in later tests.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
    }
}
