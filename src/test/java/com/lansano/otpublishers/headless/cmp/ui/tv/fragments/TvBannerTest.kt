package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import consentstub.ConsentDataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV consent container opens on its banner, showing the SDK's banner data; accept all saves consent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvBannerTest {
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
    fun bannerShowsDataAndAcceptAllSavesConsent() {
        val sdk = OTPublishersHeadlessSDK(context)
        var started: Boolean? = null
        sdk.startSDK(server.storageLocation(), "cmp-domain", "en", null, object : OTCallback {
            override fun onSuccess(response: OTResponse) { started = true }
            override fun onFailure(response: OTResponse) { started = false }
        })
        waitFor { started != null }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = ParentContainerFragment().also { it.sdk = sdk }
        container.show(activity.supportFragmentManager, "OT_TV_CONTAINER")
        idle()
        val banner = container.bannerFragment!!
        assertEquals("Your privacy choices", banner.tvBannerTitle.text.toString())
        assertEquals(listOf("Accept All", "Reject All", "Manage Preferences"),
            (0 until banner.linearLayoutButtonRight.childCount).map { banner.linearLayoutButtonRight.getChildAt(it) }
                .filter { it is android.widget.Button && it.visibility == android.view.View.VISIBLE }.map { (it as android.widget.Button).text.toString() })

        banner.btnAcceptTV.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        waitFor { sdk.getLastInteractionType() != null }
        assertEquals(OTPublishersHeadlessSDK.INTERACTION_ACCEPT_ALL, sdk.getLastInteractionType())
        assertEquals(1, OTPublishersHeadlessSDK(context).getConsentStatusForGroupId("C0004"))
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER"))
    }
}
