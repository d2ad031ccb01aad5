/*
 * Shows TmxRemovePaymentAccountConfirmationView in a Robolectric FragmentActivity, with its
 * message passed in the arguments Bundle and a listener that counts confirmations. It checks the
 * message text, then taps OK.
 */
package com.dranotix.tickets.resale

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.allevan.host.touch
import com.dranotix.tickets.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Payout account removal: the confirmation shows the message it is given; OK confirms the removal to its listener and closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemovePaymentAccountConfirmationTest {
    @Test
    fun showsTheMessageAndOkCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The dialog is expected to show the text stored under this key.
        val args = Bundle().apply { putString("cancel_dialog_confirmation_message", "Remove the account ending 1234?") }
        val dialog = TmxRemovePaymentAccountConfirmationView.newInstance(args)
        var confirmed = 0
        // The listener is set before show, so it is in place before the view is created.
        dialog.setListener(object : RemovePaymentAccountConfirmationListener { override fun onRemovePaymentAccountConfirmed() { confirmed++ } })
        dialog.show(activity.supportFragmentManager, null)
        // Runs the show transaction at once, so requireView finds the view.
        activity.supportFragmentManager.executePendingTransactions()
        val view = dialog.requireView()
        assertEquals("Remove the account ending 1234?", view.findViewById<TextView>(R.id.tickets_tv_cancel_confirmation_message)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        touch(view.findViewById(R.id.tickets_btn_okay_resale)!!)
        // After OK, the dialog must be removed and the listener called exactly once.
        assertFalse(dialog.isAdded)
        assertEquals(1, confirmed)
    }
}
