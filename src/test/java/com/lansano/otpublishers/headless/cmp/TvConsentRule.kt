package com.lansano.otpublishers.headless.cmp

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewRootImpl
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import consentstub.ConsentDataServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl
import java.time.Duration

/** Starts the consent data stand-in for the TV consent tests; starts the SDK on its data and gives an activity to show sheets in. */
class TvConsentRule : ExternalResource() {
    private lateinit var server: ConsentDataServer
    val context: Application get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        // A TV: no touchscreen, the remote's keys.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false)
        server = ConsentDataServer.start(0).also { it.put("cmp-domain", "en", ConsentDataServer.cmpData("en")) }
    }

    override fun after() = server.stop()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
    }

    fun startSdk(): OTPublishersHeadlessSDK {
        val sdk = OTPublishersHeadlessSDK(context)
        var started: Boolean? = null
        sdk.startSDK(server.storageLocation(), "cmp-domain", "en", null, object : OTCallback {
            override fun onSuccess(response: OTResponse) { started = true }
            override fun onFailure(response: OTResponse) { started = false }
        })
        waitFor { started != null }
        assertEquals(true, started)
        return sdk
    }

    /** A remote's key [code] pressed in [view]'s window, delivered through its view root as the system does (D-pad arrows move focus). */
    fun press(view: View, code: Int) {
        val root = view.rootView.parent as ViewRootImpl
        // The window shown on top has the window focus, as on a device (Robolectric gives a dialog none).
        if (!view.hasWindowFocus()) { Shadow.extract<ShadowViewRootImpl>(root).callWindowFocusChanged(true); idle() }
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) root.dispatchInputEvent(KeyEvent(action, code))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a remote's pace: a key a second
    }

    /** Moves focus to [target] with the remote's [direction] key, then presses its centre key on it. */
    fun select(target: View, direction: Int = KeyEvent.KEYCODE_DPAD_DOWN) {
        repeat(20) { if (!target.isFocused) press(target, direction) }
        assertTrue("focus reaches $target", target.isFocused)
        press(target, KeyEvent.KEYCODE_DPAD_CENTER)
    }

    fun activity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
}
