/*
 * Opens the TV consent container directly on its preference centre by setting fragmentState to 1
 * before showing it, with an event listener attached. It opens the detail of group C0002, turns
 * consent on from the consent card with the rule's select and press helpers, and then selects
 * Confirm. The local consent is checked right after the select. The stored consent is read through
 * a new SDK instance only once the confirm interaction has been recorded.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Application
import android.view.KeyEvent
import android.widget.TextView
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.TvConsentRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TV container opened on its preference centre: a group's detail, its consent chosen on the card and confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvPreferenceCentreTest {
    @get:Rule
    val tv = TvConsentRule()

    @Test
    fun groupConsentChosenOnTheDetailIsSaved() {
        val sdk = tv.startSdk()
        val activity = tv.activity()
        val container = ParentContainerFragment().also {
            it.sdk = sdk
            it.eventListener = com.lansano.otpublishers.headless.Internal.Event.EventListener()
            // Set before show, since the container reads it when it starts; the preference-centre
            // lookup that follows depends on it.
            it.fragmentState = 1
        }
        container.show(activity.supportFragmentManager, "OT_TV_CONTAINER")
        tv.idle()
        val centre = container.preferenceCenterFragment!!
        centre.showDetails(1, "C0002")
        tv.idle()
        val detail = centre.detailFragment!!
        assertEquals("Performance", detail.categoryTitle!!.text.toString())
        // Select on the consent card (its key listener is the detail).
        tv.select(detail.consentOnCard!!, KeyEvent.KEYCODE_DPAD_RIGHT)
        // At this point the choice is only local: the SDK already reports 1 for C0002, before any
        // confirm.
        assertEquals(1, sdk.getPurposeConsentLocal("C0002"))
        // Right goes to the buttons, Confirm is below.
        tv.press(detail.consentOnCard!!, KeyEvent.KEYCODE_DPAD_RIGHT)
        // The confirm button is found by id in the centre's view rather than reached by further
        // key moves from the card.
        tv.select(centre.requireView().findViewById<TextView>(R.id.tv_btn_confirm)!!)
        tv.waitFor { sdk.getLastInteractionType() != null }
        assertEquals(OTPublishersHeadlessSDK.INTERACTION_PC_CONFIRM, sdk.getLastInteractionType())
        // A fresh SDK reading 1 for C0002 shows that the confirm persisted the choice made on the
        // card.
        assertEquals(1, OTPublishersHeadlessSDK(tv.context).getConsentStatusForGroupId("C0002"))
    }
}
