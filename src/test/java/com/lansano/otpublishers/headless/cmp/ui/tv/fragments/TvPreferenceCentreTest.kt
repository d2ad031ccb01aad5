package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import consentstub.ConsentDataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV container opened on its preference centre: a group's detail, its consent chosen on the card and confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvPreferenceCentreTest {
    private val server = ConsentDataServer.start(0).also { it.put("cmp-domain", "en", ConsentDataServer.cmpData("en")) }
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
    }

    @Test
    fun groupConsentChosenOnTheDetailIsSaved() {
        val sdk = OTPublishersHeadlessSDK(context)
        var started: Boolean? = null
        sdk.startSDK(server.storageLocation(), "cmp-domain", "en", null, object : OTCallback {
            override fun onSuccess(response: OTResponse) { started = true }
            override fun onFailure(response: OTResponse) { started = false }
        })
        waitFor { started != null }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = ParentContainerFragment().also {
            it.sdk = sdk
            it.eventListener = com.lansano.otpublishers.headless.Internal.Event.a_2()
            it.fragmentState = 1
        }
        container.show(activity.supportFragmentManager, "OT_TV_CONTAINER")
        idle()
        val centre = container.preferenceCenterFragment!!
        centre.showDetails(1, "C0002")
        idle()
        val detail = centre.detailFragment!!
        assertEquals("Performance", detail.categoryTitle!!.text.toString())
        // Select on the consent card (its key listener is the detail).
        detail.onKey(detail.consentOnCard!!, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        assertEquals(1, sdk.getPurposeConsentLocal("C0002"))
        centre.requireView().findViewById<TextView>(R.id.tv_btn_confirm)!!.performClick()
        waitFor { sdk.getLastInteractionType() != null }
        assertEquals(OTPublishersHeadlessSDK.INTERACTION_PC_CONFIRM, sdk.getLastInteractionType())
        assertEquals(1, OTPublishersHeadlessSDK(context).getConsentStatusForGroupId("C0002"))
    }
}
