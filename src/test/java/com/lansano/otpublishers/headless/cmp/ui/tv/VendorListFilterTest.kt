/*
 * Shows the TV vendor list's filter sheet after the SDK has downloaded the cmp-domain data. The
 * sheet's listener is a VendorListUI that is never shown and only receives the result. Focus is
 * moved by remote keys through TvConsentRule. Selecting a purpose adds it to the selected filters.
 * Google vendors hide the purpose list and IAB vendors show it again. Apply dismisses the sheet
 * and hands its choices to the listener.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv

import android.app.Application
import android.view.KeyEvent
import android.view.View
import com.lansano.otpublishers.headless.cmp.TvConsentRule
import com.lansano.otpublishers.headless.UI.UIProperty.VendorListProperties
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListFilterFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The TV vendor list's filter sheet on the consent data the SDK downloaded: it lists the data's
 * groups, Google vendors hide the purposes, Apply hands the vendor list the chosen purposes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VendorListFilterTest {
    @get:Rule
    val tv = TvConsentRule()

    @Test
    fun filterListsPurposesAndAppliesTheChosenOne() {
        tv.startSdk()
        val activity = tv.activity()
        // The properties are set on the class before show, so this sheet and any later one use
        // them.
        VendorListFilterFragment.vendorListProperties = VendorListProperties(filterTitle = "Filter")
        val vendorList = VendorListUI()
        val sheet = VendorListFilterFragment().also { it.showVendorTypes = true; it.filterResultListener = vendorList }
        sheet.show(activity.supportFragmentManager, "OT_VL_FILTER")
        tv.idle()

        val list = sheet.filterList
        // The list holds one row per group in the downloaded data, three here.
        assertEquals(3, list.adapter!!.itemCount)
        tv.select(list.findViewWithTag("C0002"))
        assertEquals(setOf("C0002"), sheet.selectedFilters!!.keys)

        // The Google item lies above the list, so focus is moved with DPAD_UP.
        tv.select(sheet.googleVendorItem, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(sheet.googleVendorCheckBox.isChecked && list.visibility == View.GONE)
        // Switching back to IAB vendors must show the purpose list again.
        tv.select(sheet.iabVendorItem)
        assertEquals(View.VISIBLE, list.visibility)

        tv.select(sheet.btnApply)
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_VL_FILTER"))
        // The listener gets the filter flag, the "iab" mode and the chosen purposes on Apply.
        assertTrue(vendorList.isFiltered && vendorList.vendorListMode == "iab")
        assertEquals(setOf("C0002"), vendorList.vendorFilter!!.keys)
    }
}
