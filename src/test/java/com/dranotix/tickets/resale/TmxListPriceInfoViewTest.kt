/*
 * Launches TmxListPriceInfoView as an activity through Robolectric, then checks the explanation
 * text it shows and the title it sets, both taken from string resources.
 */
package com.dranotix.tickets.resale

import android.app.Application
import android.widget.TextView
import com.dranotix.tickets.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Resale price info: the screen shows the notification info fragment's list-price explanation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxListPriceInfoViewTest {
    @Test
    fun showsTheListPriceExplanation() {
        val activity = Robolectric.buildActivity(TmxListPriceInfoView::class.java).setup().get()
        val details = activity.findViewById<TextView>(R.id.tickets_tv_error_details)!!
        // isShown needs the view and all its ancestors to be visible, so it also fails when a
        // parent is hidden.
        assertTrue(details.isShown)
        assertEquals(activity.getString(R.string.tickets_buyers_fee_and_commission_explanation), details.text.toString())
        assertEquals(activity.getString(R.string.tickets_about_ticket_sell_price), activity.title.toString())
    }
}
