package com.dranotix.presence

import android.app.Application
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dranotix.presence.time.CalriVexClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.DatagramSocket

/**
 * The secure-entry screen as a host adds it: a rotating token gets its PDF417 barcode once the
 * secure clock has tried to sync (the clock's server is a closed local port, so the barcode runs
 * on device time), and a token that cannot be decoded shows the error row with the caller's text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalriVexFragmentTest {

    @Before
    fun pointClockAtLocalhost() {
        // The socket binds an ephemeral port and closes at once, leaving a port number with no
        // listener behind it.
        val closedPort = DatagramSocket().use { it.localPort }
        System.setProperty(CalriVexClock.NTP_HOST_PROPERTY, "127.0.0.1")
        System.setProperty(CalriVexClock.NTP_PORT_PROPERTY, closedPort.toString())
    }

    @After
    fun clearClockSettings() {
        System.clearProperty(CalriVexClock.NTP_HOST_PROPERTY)
        System.clearProperty(CalriVexClock.NTP_PORT_PROPERTY)
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists when calriVexView is read.
     */
    private fun show(fragment: CalriVexFragment): CalriVexView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.calriVexView
    }

    /**
     * Polls for up to 15 seconds: each pass idles the main looper, then sleeps 20 ms so background
     * work such as the clock sync can post results. At the deadline it returns silently, and the
     * assertions that follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun rotatingTokenShowsItsRotatingBarcode() {
        val json = """{"barcode":"123456789012","entryToken":"ENTRYTOKEN","customerKey":"0a1b2c3d4e5f6071","eventKey":"8192a3b4c5d6e7f8"}"""
        // NO_WRAP keeps the encoded token on one line, with no newline characters inside it.
        val token = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        val view = show(CalriVexFragment.newInstance(CalriVexFragment.TokenData(token)))
        val pdf417 = view.requireViewById<Pdf417View>(R.id.pdf417View)

        idleUntil { pdf417.bitmap != null }

        assertNotNull(pdf417.bitmap)
        assertEquals(View.VISIBLE, pdf417.visibility)
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.refreshView).visibility)
    }

    @Test
    fun undecodableTokenShowsTheErrorText() {
        val fragment = CalriVexFragment.newInstance(
            CalriVexFragment.TokenData("not a token!", retVersion = RetVersion.Encrypted(BarcodeFormat.AZTEC)),
            errorText = "Try again later"
        )
        val view = show(fragment)
        idleUntil { view.requireViewById<View>(R.id.errorLinearLayout).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.errorLinearLayout).visibility)
        assertEquals("Try again later", view.requireViewById<TextView>(R.id.errorTextView).text.toString())
        // When the error row shows, the barcode view is GONE, not just left empty.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.pdf417View).visibility)
    }
}
