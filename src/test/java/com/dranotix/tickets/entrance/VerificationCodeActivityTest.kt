/*
 * Runs VerificationCodeActivity against a TicketsApiStubRule. The test types codes to check when
 * submit turns on, submits a code the server rejects and reads the error dialog, then submits the
 * accepted code and waits for the activity to finish with RESULT_OK.
 */
package com.dranotix.tickets.entrance

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.allevan.host.touch
import com.dranotix.tickets.TicketsApiStubRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Entry verification code: submit is usable at the code's full length; a wrong code shows the server's error, the right one closes the screen with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerificationCodeActivityTest {
    /**
     * The rule gives each test its own API server.
     */
    @get:Rule
    val tickets = TicketsApiStubRule()

    /**
     * Polls for up to 20 s with the main looper idled each round, and fails the test if the
     * condition still does not hold at the end.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun wrongCodeShowsTheErrorAndTheRightCodeFinishesWithOk() {
        val activity = Robolectric.buildActivity(VerificationCodeActivity::class.java).setup().get()
        // Five characters leave submit off and six turn it on, so submit needs six characters.
        activity.codeInput.setText("24681")
        assertFalse(activity.submitButton.isEnabled)
        activity.codeInput.setText("111111")
        assertTrue(activity.submitButton.isEnabled)

        // The server rejects 111111, and the activity shows the server's message in an
        // AlertDialog.
        touch(activity.submitButton)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("wrong code"))
        // Submit stays clickable after the error, so another code can be tried.
        assertTrue(activity.submitButton.isClickable)
        dialog.dismiss()

        // The server accepts 246810, and the activity sets RESULT_OK and finishes.
        activity.codeInput.setText("246810")
        touch(activity.submitButton)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
