/*
 * Tests the preference centre that showPreferenceCenterUI chooses from the downloaded data.
 * "ucp-domain" data leads to a ConsentPreferencesFragment tagged TAG_UCP, and "cmp-domain" data
 * leads to an OTCMPPCFragment tagged TAG_CMP. The server is filled with both data sets as a field
 * initialiser, and some tests overwrite cmp-domain's data before calling show, so the start
 * downloads that variant. show registers the receivers, starts the SDK, waits, clears the
 * broadcasts sent at start, and opens the centre. The tests change switches, tap buttons and idle
 * the looper. They then check `received`, the last interaction type, and what a new SDK instance
 * reads back from storage.
 */
package com.lansano.otpublishers.headless.cmp

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.drag
import com.allevan.host.touch
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.DataModel.OTUXParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.ConsentPreferencesFragment
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.PurposeOptionsFragment
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.OTCMPPCFragment
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.VendorDetailFragment
import android.widget.TextView
import consentstub.ConsentDataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The preference centre the consent data names (type UCP or CMP), opened by the SDK's
 * showPreferenceCenterUI: choices saved through the SDK and the groups' statuses broadcast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentScreensTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own server, filled
     * before show runs and stopped in tearDown.
     */
    private val server = ConsentDataServer.start(0).also {
        it.put("ucp-domain", "en", ConsentDataServer.ucpData("en"))
        it.put("cmp-domain", "en", ConsentDataServer.cmpData("en"))
    }
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Maps a group to the latest status broadcast for it; only C0002 and C0004 are listened for.
     */
    private val received = mutableMapOf<String, Int>()

    @After
    fun tearDown() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The CMP preference centre [show] put in [activity]. */
    private fun centre(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag(OTPublishersHeadlessSDK.TAG_CMP) as OTCMPPCFragment

    /** Starts the SDK on [domain] and shows its preference centre in a new activity. */
    private fun show(domain: String): Pair<OTPublishersHeadlessSDK, FragmentActivity> {
        // Receivers are registered inside show, so no broadcast is recorded before the first call
        // to show.
        for (group in listOf("C0002", "C0004")) {
            ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    received[intent.action!!] = intent.getIntExtra(OTPublishersHeadlessSDK.EVENT_STATUS, -1)
                }
            }, IntentFilter(group), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        val sdk = OTPublishersHeadlessSDK(context)
        // null means that neither callback has fired yet; the polling loop below waits for up to
        // 15 s.
        var started: Boolean? = null
        val params = OTSdkParams.SdkParamsBuilder.newInstance()
            .setOTUXParams(OTUXParams.OTUXParamsBuilder.newInstance().setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR").build()).build()
        sdk.startSDK(server.storageLocation(), domain, "en", params, object : OTCallback {
            override fun onSuccess(response: OTResponse) { started = true }
            override fun onFailure(response: OTResponse) { started = false }
        })
        val deadline = System.currentTimeMillis() + 15_000
        while (started == null && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        // This fails both when onFailure fires and when the deadline passes with `started` still
        // null.
        assertEquals(true, started)
        received.clear() // the start's broadcast of the statuses as they stand
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        sdk.showPreferenceCenterUI(activity)
        idle()
        return sdk to activity
    }

    @Test
    fun ucpSheetSavesPurposeAndOptionAndBroadcasts() {
        val (sdk, activity) = show("ucp-domain")
        val sheet = activity.supportFragmentManager.findFragmentByTag(OTPublishersHeadlessSDK.TAG_UCP) as ConsentPreferencesFragment
        val view = sheet.requireView()
        // Each purpose row is a group tagged with its id; its first child is the consent switch.
        val targeting = view.findViewWithTag<ViewGroup>("C0004")
        val necessary = view.findViewWithTag<ViewGroup>("C0001").getChildAt(0) as CompoundButton
        // The necessary group must be checked and unchangeable.
        assertTrue(necessary.isChecked && !necessary.isEnabled)
        (targeting.getChildAt(0) as CompoundButton).isChecked = true
        // The purpose's option link shows below the list's bottom: a finger scrolls the list.
        val list = view.findViewById<View>(R.id.consent_preferences_list)!!
        // The drag starts 10 px above the list's bottom and moves up 80% of the list's height. For
        // a 1000 px list, that is 800 px upward, bringing the CP1 link into view.
        drag(view.rootView, view.rootView.width / 2f, list.bottom - 10f, -list.height * 0.8f, holdMillis = 300)
        // The CP1 link inside the targeting row opens the options fragment for that custom
        // preference.
        touch(targeting.findViewWithTag<View>("CP1"))
        idle()
        val options = activity.supportFragmentManager.findFragmentByTag("OT_CONSENT_PREF_OPTION_FRAGMENT_TAG") as PurposeOptionsFragment
        val games = options.requireView().findViewWithTag<CheckBox>("O1")
        // O1 is enabled but left unchecked; only O2 gets chosen.
        assertTrue(games.isEnabled)
        options.requireView().findViewWithTag<CheckBox>("O2").isChecked = true
        // Done closes the options fragment, and the choices are kept for the later save.
        touch(options.requireView().findViewWithTag<View>(PurposeOptionsFragment.TAG_DONE))
        idle()
        touch(view.findViewById<View>(R.id.btn_save_consent_preferences)!!)
        idle()

        // C0002 was not changed and broadcasts 0, while the targeting group was switched on and
        // broadcasts 1.
        assertEquals(mapOf("C0002" to 0, "C0004" to 1), received)
        // For the UCP sheet, the interaction type is this literal string.
        assertEquals("UC Preference Center - Confirm", sdk.getLastInteractionType())
        // A new instance reads only stored state, which shows that the option choices were saved:
        // O2 true and O1 false.
        val restarted = OTPublishersHeadlessSDK(context)
        assertTrue(restarted.getCustomPreferenceOptionLocal("C0004", "CP1", "O2"))
        assertFalse(restarted.getCustomPreferenceOptionLocal("C0004", "CP1", "O1"))
        // Saving dismisses the UCP sheet.
        assertNull(activity.supportFragmentManager.findFragmentByTag(OTPublishersHeadlessSDK.TAG_UCP))
    }

    /** The consent switch of a group's row in the CMP preference centre. */
    private fun toggle(view: View, group: String) =
        (view.findViewWithTag<ViewGroup>(group).getChildAt(0) as ViewGroup).getChildAt(1) as CompoundButton

    @Test
    fun cmpPreferenceCentreConfirmsChoicesAndOpensPartners() {
        val (sdk, activity) = show("cmp-domain")
        val centre = centre(activity)
        val view = centre.requireView()
        assertEquals("Privacy Preference Center", centre.mainText.text.toString())
        // The header shows the SDK's current active profile id.
        assertEquals(sdk.getCurrentActiveProfile(), centre.dsId.text.toString())
        // The list of partners shows below the window's bottom: a finger brings it in.
        drag(view.rootView, view.rootView.width / 2f, view.rootView.height * 0.8f, -view.rootView.height * 0.5f, holdMillis = 300)
        // The partners link can only be touched once the drag above has brought it on screen.
        touch(centre.showVendorsList)
        idle()
        // The vendor list is found by its fragment tag, "OT_VENDOR_LIST".
        val partners = activity.supportFragmentManager.findFragmentByTag("OT_VENDOR_LIST")!!.requireView()
        // The list fills its window (not a strip at its bottom).
        assertEquals(partners.rootView.height, partners.height)
        touch(partners.findViewWithTag<TextView>("V1"))
        idle()
        val vendor = activity.supportFragmentManager.findFragmentByTag(VendorDetailFragment.TAG)!!.requireView()
        // The disclosure row joins its identifier, type and maximum age with newlines.
        assertEquals("ad_id\ncookie\nMaximum age: 86400 s", vendor.findViewWithTag<TextView>("ad_id").text.toString())
        assertNotNull(vendor.findViewWithTag<TextView>("ads.example.org"))
        // The vendor consent set in the details must survive the later confirm in the centre.
        vendor.findViewWithTag<CompoundButton>(VendorDetailFragment.TAG_CONSENT).isChecked = true
        // The C0002 row's switch sits at child 1 of the row's first child; see toggle.
        toggle(view, "C0002").isChecked = true
        touch(centre.btnConfirmChoices)
        idle()
        // Confirm saves both groups: the switched C0002 broadcasts 1 and the untouched C0004
        // broadcasts 0.
        assertEquals(mapOf("C0002" to 1, "C0004" to 0), received)
        assertEquals(OTPublishersHeadlessSDK.INTERACTION_PC_CONFIRM, sdk.getLastInteractionType())
        assertNull(activity.supportFragmentManager.findFragmentByTag(OTPublishersHeadlessSDK.TAG_CMP))
        // A new instance reads V1's consent from storage, so the confirm stored the vendor choice
        // as well.
        assertTrue(OTPublishersHeadlessSDK(context).getVendorConsentLocal("V1"))
    }

    @Test
    fun cmpCloseDropsTheChoices() {
        val (sdk, activity) = show("cmp-domain")
        val centre = centre(activity)
        // The switch changes only the centre's pending state; nothing is saved yet.
        toggle(centre.requireView(), "C0004").isChecked = true
        touch(centre.closePrefCenter)
        idle()
        // Closing without confirming sends no broadcast.
        assertTrue(received.isEmpty())
        // A later save still stores C0004 as 0, so closing dropped the pending switch.
        sdk.saveConsent(OTPublishersHeadlessSDK.INTERACTION_PC_CONFIRM)
        assertEquals(0, sdk.getConsentStatusForGroupId("C0004"))
    }

    @Test
    fun cmpButtonOfOrderTenShowsInTheFooter() {
        // The replace inserts the button order fields just before the "confirm" key. Confirm gets
        // order 10, far past allow-all at 1 and reject-all at 2.
        server.put("cmp-domain", "en", ConsentDataServer.cmpData("en")
            .replace("\"confirm\":", "\"allowAllOrder\":1,\"rejectAllOrder\":2,\"confirmOrder\":10,\"confirm\":"))
        val (_, activity) = show("cmp-domain")
        val centre = centre(activity)
        // isShown is true only when the button and all of its ancestors are visible in an attached
        // window.
        assertTrue(centre.btnConfirmChoices.isShown)
    }

    @Test
    fun cmpButtonsOfTheSameOrderBothShow() {
        server.put("cmp-domain", "en", ConsentDataServer.cmpData("en")
            .replace("\"confirm\":", "\"allowAllOrder\":1,\"rejectAllOrder\":1,\"confirmOrder\":2,\"confirm\":"))
        val (_, activity) = show("cmp-domain")
        val centre = centre(activity)
        assertTrue(centre.btnAllowAll.isShown && centre.btnRejectAll.isShown)
    }

    @Test
    fun cmpEventsReachTheListenerAfterRotation() {
        val (_, activity) = show("cmp-domain")
        val centre = centre(activity)
        val events = mutableListOf<Int>()
        // The listener is added to j0 on the fragment instance found before the activity is
        // recreated.
        centre.j0!!.add { events += it.type }
        activity.recreate()
        idle()
        // The close button is touched on that same earlier instance after recreation; the first
        // recorded event type must be 6.
        touch(centre.closePrefCenter)
        idle()
        assertEquals(6, events.firstOrNull())
    }
}
