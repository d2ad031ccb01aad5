/*
 * Checks CountdownTimerView. A duration of a little over one day fills each of the four sections
 * with "01", and the countdown-expired listener fires only once a shorter duration has fully run
 * out. The test also checks that detaching the view and attaching it again restarts the countdown
 * with the newest duration.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.dranotix.tickets.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The ticket countdown splits the time left into days, hours, minutes and seconds and reports its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountdownTimerViewTest {

    @Test
    fun showsTheTimeLeftPerSectionAndReportsTheEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(com.allevan.nbaallstar.R.style.Theme_Kiba)
        // Passing null attributes builds the view with its defaults.
        val timer = CountdownTimerView(activity, null)
        var expired = false
        timer.setCountDownExpiredListener(object : CountdownTimerView.CountDownExpiredListener {
            override fun onCountDownExpired() { expired = true }
        })
        // 1 day, 1 hour, 1 minute and 1.5 seconds
        timer.setCountDownDuration(90_061_500L)
        // Attaching the timer starts it.
        activity.setContentView(timer)
        // Idling fills the sections with the first values before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        fun section(id: Int) = checkNotNull(timer.findViewById<CountdownTimerSectionView>(id))
        fun value(id: Int) = checkNotNull(section(id).findViewById<TextView>(R.id.tickets_timer_section_value)).text.toString()
        fun name(id: Int) = checkNotNull(section(id).findViewById<TextView>(R.id.tickets_timer_section_name)).text.toString()
        // The 90,061,500 ms split into 1 day, 1 hour, 1 minute and 1,500 ms. The seconds show
        // "01", not "02", so the half second is dropped. Each value is padded to two digits.
        assertEquals("01", value(R.id.tickets_timer_section_days))
        assertEquals("01", value(R.id.tickets_timer_section_hours))
        assertEquals("01", value(R.id.tickets_timer_section_minutes))
        assertEquals("01", value(R.id.tickets_timer_section_seconds))
        assertEquals("Hours", name(R.id.tickets_timer_section_hours))

        // Detaching stops the timer; attaching again starts it over with the duration set then.
        activity.setContentView(TextView(activity))
        // The new duration is set while the view is detached, so it is the value used when the
        // timer starts again.
        timer.setCountDownDuration(2_500L)
        activity.setContentView(timer)
        // After 2 of the 2.5 s the timer has not ended. The further 2 s passes the end, so the
        // listener has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(false, expired)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(expired)
    }
}
