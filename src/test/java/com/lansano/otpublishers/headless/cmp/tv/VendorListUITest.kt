package com.lansano.otpublishers.headless.cmp.tv

import android.app.Application
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.VendorDetailFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.OTActionClickCallback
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

/** The TV vendor list with the consent data's vendors: a vendor's consent is chosen and Confirm goes to the container. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VendorListUITest {
    private val server = ConsentDataServer.start(0).also { it.put("cmp-domain", "en", ConsentDataServer.cmpData("en")) }
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): OTPublishersHeadlessSDK {
        val sdk = OTPublishersHeadlessSDK(context)
        var started: Boolean? = null
        sdk.startSDK(server.storageLocation(), "cmp-domain", "en", null, object : OTCallback {
            override fun onSuccess(response: OTResponse) { started = true }
            override fun onFailure(response: OTResponse) { started = false }
        })
        val deadline = System.currentTimeMillis() + 15_000
        while (started == null && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        assertEquals(true, started)
        return sdk
    }

    private fun show(sdk: OTPublishersHeadlessSDK, mode: String, actions: MutableList<Int>): VendorListUI {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = VendorListUI().also {
            it.sdk = sdk
            it.vendorListMode = mode
            it.callback = object : OTActionClickCallback {
                override fun onActionClicked(n: Int) { actions += n }
            }
        }
        list.show(activity.supportFragmentManager, "OT_VENDOR_LIST")
        idle()
        return list
    }

    @Test
    fun vendorConsentIsChosenAndConfirmed() {
        val sdk = start()
        val actions = mutableListOf<Int>()
        val list = show(sdk, "iab", actions)
        list.requireView().findViewWithTag<TextView>("V1").performClick()
        idle()
        val detail = list.childFragmentManager.findFragmentByTag(VendorDetailFragment.TAG)!!.requireView()
        detail.findViewWithTag<CompoundButton>(VendorDetailFragment.TAG_CONSENT).isChecked = true
        list.requireView().findViewWithTag<TextView>(33).performClick()
        assertEquals(listOf(33), actions)
        assertTrue(sdk.getVendorConsentLocal("V1"))
        assertNull(show(sdk, "google", actions).requireView().findViewWithTag<TextView>("V1"))
    }
}
