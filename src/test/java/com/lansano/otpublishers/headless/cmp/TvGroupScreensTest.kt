/*
 * Builds a TvGroupDetailFragment by hand for group C0002 of the started SDK, with a UI model
 * mapped from the preference centre data and given explicit colours. The test shows it and drives
 * it by calling onKey directly with a DPAD_CENTER key-up event. Centre on the consent card checks
 * the box and stores consent 1 for C0002. Centre on the policy link opens a
 * TvIllustrationDetailFragment in the sheet's child fragment manager, and that fragment lists the
 * illustration added to the group's JSON.
 */
package com.lansano.otpublishers.headless.cmp

import android.app.Application
import android.view.KeyEvent
import android.widget.TextView
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpGroupModel
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvGroupDetailFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvIllustrationDetailFragment
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TV group details on the SDK's consent data: select on the consent card records the choice; the policy link opens the illustrations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvGroupScreensTest {
    @get:Rule
    val tv = TvConsentRule()

    @Test
    fun groupDetailsRecordConsentAndOpenIllustrations() {
        val sdk = tv.startSdk()
        // The TV sheets need a background and focus colours; the test data names none.
        val look = PcDataMapper(0, tv.context).map(sdk.getPreferenceCenterData()!!, true).uiProperty.apply { a = "#1F1F1F"; N.focusedBackgroundColor = "#FFFFFF"; N.focusedTextColor = "#1F1F1F" }
        // put adds the illustrations array to the group JSON object, and that same object is
        // handed to the sheet below.
        val group = sdk.getGroups().first { it.optString("id") == "C0002" }
            .put("iabIllustrations", JSONArray(listOf("Ads based on your visits")))
        val activity = tv.activity()
        // The SDK, group and model are set before show, so they are in place when the sheet builds
        // its view.
        val sheet = TvGroupDetailFragment().also {
            it.sdk = sdk
            it.groupJson = group
            it.dataModel = CmpGroupModel(look, group = "Illustrations", toggleEnabled = true, consentLabel = "Consent")
        }
        sheet.show(activity.supportFragmentManager, "group")
        tv.idle()
        // The title comes from the data's name for C0002.
        assertEquals("Performance", sheet.requireView().findViewById<TextView>(R.id.tv_category_title)!!.text.toString())

        // Only a key-up event is sent, and it is enough to trigger each action below.
        val select = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        sheet.onKey(sheet.CardOn!!, KeyEvent.KEYCODE_DPAD_CENTER, select)
        assertTrue(sheet.consentCheckBox!!.isChecked)
        // The local consent read from the SDK must follow the checkbox.
        assertEquals(1, sdk.getPurposeConsentLocal("C0002"))

        sheet.onKey(sheet.policyLinkButton!!, KeyEvent.KEYCODE_DPAD_CENTER, select)
        tv.idle()
        // The illustrations open in the sheet's child manager under the "right_docked_dialog" tag.
        val illustrations = sheet.childFragmentManager.findFragmentByTag("right_docked_dialog") as TvIllustrationDetailFragment
        assertEquals("Performance", illustrations.tvCategoryDesc.text.toString())
        // The list is measured and laid out at 400×400 by hand so that it creates its row views;
        // otherwise getChildAt(0) would find no row.
        illustrations.subGrpList.measure(0, 0)
        illustrations.subGrpList.layout(0, 0, 400, 400)
        assertEquals("Ads based on your visits", (illustrations.subGrpList.getChildAt(0) as TextView).text.toString())
    }
}
