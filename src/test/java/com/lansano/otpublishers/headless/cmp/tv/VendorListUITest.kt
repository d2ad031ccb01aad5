/*
 * Shows a VendorListUI as a dialog in a new activity, with the SDK, a list mode and a callback
 * that records each action code. TvConsentRule moves focus with remote keys. Selecting V1 opens
 * its details in the list's child fragment manager. There its consent is checked, and Back returns
 * to the list. Focus then moves to the view tagged 33, and pressing centre there must deliver 33
 * to the callback and leave V1's consent stored. A second list in "google" mode must not show V1.
 */
package com.lansano.otpublishers.headless.cmp.tv

import android.app.Application
import android.view.KeyEvent
import android.widget.CompoundButton
import android.widget.TextView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.TvConsentRule
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.VendorDetailFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.OTActionClickCallback
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TV vendor list with the consent data's vendors: a vendor's consent is chosen and Confirm goes to the container. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VendorListUITest {
    @get:Rule
    val tv = TvConsentRule()

    /**
     * Each call builds a new activity, while every list reports into the same `actions` list.
     */
    private fun show(sdk: OTPublishersHeadlessSDK, mode: String, actions: MutableList<Int>): VendorListUI {
        val activity = tv.activity()
        val list = VendorListUI().also {
            it.sdk = sdk
            it.vendorListMode = mode
            it.callback = object : OTActionClickCallback {
                override fun onActionClicked(n: Int) { actions += n }
            }
        }
        list.show(activity.supportFragmentManager, "OT_VENDOR_LIST")
        tv.idle()
        return list
    }

    @Test
    fun vendorConsentIsChosenAndConfirmed() {
        val sdk = tv.startSdk()
        val actions = mutableListOf<Int>()
        val list = show(sdk, "iab", actions)
        // select presses DPAD_DOWN up to 20 times until V1 is focused, then presses centre to open
        // its details.
        tv.select(list.requireView().findViewWithTag<TextView>("V1"))
        val detail = list.childFragmentManager.findFragmentByTag(VendorDetailFragment.TAG)!!.requireView()
        detail.findViewWithTag<CompoundButton>(VendorDetailFragment.TAG_CONSENT).isChecked = true
        // Back closes the vendor's details; Confirm is on the list.
        tv.press(detail, KeyEvent.KEYCODE_BACK)
        // The tag is the Int 33, not a string; findViewWithTag matches by equals, so only a boxed
        // 33 tag matches.
        tv.select(list.requireView().findViewWithTag<TextView>(33))
        // Exactly one action, 33, was reported, so opening and closing the details reported
        // nothing.
        assertEquals(listOf(33), actions)
        assertTrue(sdk.getVendorConsentLocal("V1"))
        // In "google" mode, the data's V1 has no row.
        assertNull(show(sdk, "google", actions).requireView().findViewWithTag<TextView>("V1"))
    }
}
