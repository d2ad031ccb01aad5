/*
 * Drives the TV consent container under Robolectric. It shows the container under a tag in the
 * activity from TvConsentRule and reads the banner fragment the container opens on. It then sends
 * a D-pad centre key to the accept button. The rule supplies the SDK, activity and context, plus
 * its idle and wait helpers. The test checks the SDK's recorded interaction, the consent that a
 * fresh SDK instance reads for group C0004, and that the container's tag no longer finds a
 * fragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Application
import android.view.KeyEvent
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.TvConsentRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TV consent container opens on its banner, showing the SDK's banner data; accept all saves consent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvBannerTest {
    @get:Rule
    val tv = TvConsentRule()

    @Test
    fun bannerShowsDataAndAcceptAllSavesConsent() {
        val sdk = tv.startSdk()
        val activity = tv.activity()
        val container = ParentContainerFragment().also { it.sdk = sdk }
        container.show(activity.supportFragmentManager, "OT_TV_CONTAINER")
        tv.idle()
        // No fragmentState is set here, so the container is expected to open on its banner; the
        // `!!` fails the test if it did not.
        val banner = container.bannerFragment!!
        assertEquals("Your privacy choices", banner.tvBannerTitle.text.toString())
        // Only visible Button children of the right-hand layout count, taken in layout order, so a
        // hidden button or a non-button child does not change the expected list.
        assertEquals(listOf("Accept All", "Reject All", "Manage Preferences"),
            (0 until banner.linearLayoutButtonRight.childCount).map { banner.linearLayoutButtonRight.getChildAt(it) }
                .filter { it is android.widget.Button && it.visibility == android.view.View.VISIBLE }.map { (it as android.widget.Button).text.toString() })

        // Only a key-up event is dispatched. The result is then awaited instead of read at once.
        banner.btnAcceptTV.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        tv.waitFor { sdk.getLastInteractionType() != null }
        assertEquals(OTPublishersHeadlessSDK.INTERACTION_ACCEPT_ALL, sdk.getLastInteractionType())
        // A new SDK instance over the same context reads 1 for C0004, so the accept was stored and
        // not only held in the first instance.
        assertEquals(1, OTPublishersHeadlessSDK(tv.context).getConsentStatusForGroupId("C0004"))
        tv.idle()
        // After idling, no fragment holds the container's tag, which shows the accept also closed
        // the container.
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_TV_CONTAINER"))
    }
}
