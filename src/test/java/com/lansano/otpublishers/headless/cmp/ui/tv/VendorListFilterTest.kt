package com.lansano.otpublishers.headless.cmp.ui.tv

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.UI.UIProperty.VendorListProperties
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListFilterFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListUI
import consentstub.ConsentDataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The TV vendor list's filter sheet on the consent data the SDK downloaded: it lists the data's
 * groups, Google vendors hide the purposes, Apply hands the vendor list the chosen purposes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VendorListFilterTest {
    private val server = ConsentDataServer.start(0).also { it.put("cmp-domain", "en", ConsentDataServer.cmpData("en")) }
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun enter(sheet: VendorListFilterFragment, view: View) =
        sheet.onKey(view, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))

    @Test
    fun filterListsPurposesAndAppliesTheChosenOne() {
        var started: Boolean? = null
        OTPublishersHeadlessSDK(context).startSDK(server.storageLocation(), "cmp-domain", "en", null, object : OTCallback {
            override fun onSuccess(response: OTResponse) { started = true }
            override fun onFailure(response: OTResponse) { started = false }
        })
        val deadline = System.currentTimeMillis() + 15_000
        while (started == null && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        assertEquals(true, started)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VendorListFilterFragment.vendorListProperties = VendorListProperties(filterTitle = "Filter")
        val vendorList = VendorListUI()
        val sheet = VendorListFilterFragment().also { it.showVendorTypes = true; it.filterResultListener = vendorList }
        sheet.show(activity.supportFragmentManager, "OT_VL_FILTER")
        idle()

        val list = sheet.filterList
        assertEquals(3, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        list.findViewWithTag<View>("C0002").findViewById<View>(R.id.ot_tv_filter_item_cb)!!.performClick()
        assertEquals(setOf("C0002"), sheet.selectedFilters!!.keys)

        enter(sheet, sheet.googleVendorItem)
        assertTrue(sheet.googleVendorCheckBox.isChecked && list.visibility == View.GONE)
        enter(sheet, sheet.iabVendorItem)
        assertEquals(View.VISIBLE, list.visibility)

        assertTrue(enter(sheet, sheet.btnApply))
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_VL_FILTER"))
        assertTrue(vendorList.isFiltered && vendorList.vendorListMode == "iab")
        assertEquals(setOf("C0002"), vendorList.vendorFilter!!.keys)
    }
}
