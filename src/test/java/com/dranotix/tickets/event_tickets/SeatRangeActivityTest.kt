/*
 * Robolectric tests for SeatRangeActivity, started with section, row and seat-array extras. When
 * all three are present, the list under the toolbar has one row per seat, each naming the section,
 * row and seat. When the row extra is absent, the activity sets no adapter at all, so the list's
 * adapter is null rather than an empty one.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeatRangeActivityTest {

    private fun start(intent: Intent) =
        Robolectric.buildActivity(SeatRangeActivity::class.java, intent).setup().get()

    @Test
    fun listsEverySeatOfTheRangeUnderTheToolbar() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeatRangeActivity::class.java)
            .putExtra(SeatRangeActivity.SEC_LABEL, "101")
            .putExtra(SeatRangeActivity.ROW_LABEL, "C")
            .putExtra(SeatRangeActivity.SEATS_ARRAY, arrayOf("4", "5"))
        val activity = start(intent)

        val list = activity.findViewById<ListView>(R.id.tickets_seat_list)!!
        assertEquals(2, list.adapter.count)
        // Index 1 holds the second seat, 5, so rows keep the order of the array.
        assertEquals("Section 101, Row C, Seat 5", list.adapter.getItem(1))
        assertNotNull(activity.supportActionBar)
    }

    @Test
    fun aMissingExtraLeavesTheListEmpty() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeatRangeActivity::class.java)
            .putExtra(SeatRangeActivity.SEC_LABEL, "101")
            .putExtra(SeatRangeActivity.SEATS_ARRAY, arrayOf("4"))
        val list = start(intent).findViewById<ListView>(R.id.tickets_seat_list)!!
        assertEquals(null, list.adapter)
    }
}
