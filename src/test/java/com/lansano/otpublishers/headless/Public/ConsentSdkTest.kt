/*
 * Runs OTPublishersHeadlessSDK against a local ConsentDataServer started for each test with
 * "test-domain" data. setUp also registers one receiver per listened group id. Each receiver
 * writes the last EVENT_STATUS broadcast for its group into `received`. The tests start the SDK,
 * then drive the banner or preference centre dialogs, or call the save API directly. They idle the
 * main looper so that callbacks, fragment transactions and broadcasts are delivered, and then
 * compare `received` and the SDK's stored state. tearDown stops the server, so the failure test
 * must leave a running one behind.
 */
package com.lansano.otpublishers.headless.Public

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.allevan.host.touch
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.DataModel.OTUXParams
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.UI.fragment.ConsentBannerFragment
import com.lansano.otpublishers.headless.UI.fragment.ConsentPreferenceCenterFragment
import consentstub.ConsentDataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The consent SDK against the consent data server stand-in: data downloaded, banner and
 * preference centre shown, choices saved and broadcast per group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentSdkTest {
    /**
     * This is reassigned in the failure test after the server is stopped, so tearDown stops
     * whichever server is current.
     */
    private lateinit var server: ConsentDataServer
    private lateinit var context: Application
    /**
     * Maps a group id to the latest status broadcast for it; -1 means the intent had no status,
     * and a missing key means no broadcast came for that group.
     */
    private val received = mutableMapOf<String, Int>()

    private val params = OTSdkParams.SdkParamsBuilder.newInstance()
        .setOTUXParams(OTUXParams.OTUXParamsBuilder.newInstance().setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN").build())
        .build()

    @Before
    fun setUp() {
        // Port 0 is requested, and the port actually used is read back through port() in the
        // failure test.
        server = ConsentDataServer.start(0, "test-domain")
        context = ApplicationProvider.getApplicationContext()
        for (group in listOf("C0001", "C0002", "C0004")) {
            // With ContextCompat, a flag is required; RECEIVER_NOT_EXPORTED keeps the receiver
            // closed to other apps.
            ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // A second broadcast for the same group overwrites the first, so only the
                    // latest status remains.
                    received[intent.action!!] = intent.getIntExtra(OTPublishersHeadlessSDK.EVENT_STATUS, -1)
                }
            }, IntentFilter(group), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Starts the SDK and waits (idling the main looper) for its callback. */
    private fun start(sdk: OTPublishersHeadlessSDK, domain: String, storage: String = server.storageLocation()): Pair<Boolean, OTResponse> {
        var result: Pair<Boolean, OTResponse>? = null
        // The arguments are the storage location, the domain, the language "en", the shared params
        // and the callback that fills `result`.
        sdk.startSDK(storage, domain, "en", params, object : OTCallback {
            override fun onSuccess(response: OTResponse) {
                result = true to response
            }

            override fun onFailure(response: OTResponse) {
                result = false to response
            }
        })
        val deadline = System.currentTimeMillis() + 15_000
        // The loop polls for up to 15 s. Sleeping gives the SDK's background work time, and idling
        // runs whatever it posted to the paused main looper, such as the callback. A reply that
        // arrives after about 100 ms is seen after roughly five passes.
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If neither callback fires before the deadline, `result` is still null, and `!!` fails
        // the test with a NullPointerException.
        return result!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dialogView(activity: FragmentActivity, tag: String): View {
        // The banner and the preference centre are DialogFragments, so their views live in the
        // dialog's own window rather than in the activity's content; lookups must start from that
        // window's decor view.
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        return fragment.requireDialog().window!!.decorView
    }

    @Test
    fun bannerAcceptAllSavesAndBroadcastsEveryGroup() {
        val sdk = OTPublishersHeadlessSDK(context)
        val (ok, response) = start(sdk, "test-domain")
        assertTrue(response.toString(), ok)
        assertEquals(200, response.responseCode)
        assertTrue(sdk.shouldShowBanner())
        // Before any choice, C0002 reads as 0 and the banner is still due.
        assertEquals(0, sdk.getConsentStatusForGroupId("C0002"))

        // setup() takes the activity to resumed, so its fragment manager can show dialogs.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        sdk.showBannerUI(activity)
        idle()
        val banner = dialogView(activity, ConsentBannerFragment.TAG)
        assertEquals("Your privacy choices", (banner.findViewWithTag<TextView>(ConsentBannerFragment.TAG_TITLE)).text.toString())
        touch(banner.findViewWithTag<View>(ConsentBannerFragment.TAG_ACCEPT_ALL))
        idle()

        // Accept all broadcasts status 1 for each of the three listened groups.
        assertEquals(mapOf("C0001" to 1, "C0002" to 1, "C0004" to 1), received)
        assertFalse(sdk.shouldShowBanner())
        assertEquals(OTPublishersHeadlessSDK.INTERACTION_ACCEPT_ALL, sdk.getLastInteractionType())
        // After saving, the banner fragment is removed from the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag(ConsentBannerFragment.TAG))
        // A new instance (as after a restart) reads the saved choices.
        assertEquals(1, OTPublishersHeadlessSDK(context).getConsentStatusForGroupId("C0004"))
        // The WebView script embeds the saved status as JSON, so the C0002 entry appears as
        // "C0002":1.
        assertTrue(sdk.getOTConsentJSForWebView().contains("\"C0002\":1"))
    }

    @Test
    fun preferenceCentreSavesTheChosenGroupsAndKeepsNecessaryOn() {
        val sdk = OTPublishersHeadlessSDK(context)
        assertTrue(start(sdk, "test-domain").first)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        sdk.showBannerUI(activity)
        idle()
        // From the banner to the preference centre.
        touch(dialogView(activity, ConsentBannerFragment.TAG).findViewWithTag<View>(ConsentBannerFragment.TAG_SETTINGS))
        idle()
        val centre = dialogView(activity, ConsentPreferenceCenterFragment.TAG)
        val necessary = centre.findViewWithTag<Switch>("C0001")
        assertTrue(necessary.isChecked)
        // The necessary group's switch is on and disabled, so it cannot be switched off.
        assertFalse(necessary.isEnabled)
        // The switch's state is set directly instead of touched; confirming must still pick it up.
        centre.findViewWithTag<Switch>("C0002").isChecked = true
        touch(centre.findViewWithTag<View>(ConsentPreferenceCenterFragment.TAG_CONFIRM))
        idle()

        // The untouched C0004 broadcasts 0, while C0001 stays 1 without being changed.
        assertEquals(mapOf("C0001" to 1, "C0002" to 1, "C0004" to 0), received)
        assertEquals(OTPublishersHeadlessSDK.INTERACTION_PC_CONFIRM, sdk.getLastInteractionType())
        assertFalse(sdk.shouldShowBanner())
    }

    @Test
    fun rejectAllKeepsOnlyAlwaysActiveGroups() {
        val sdk = OTPublishersHeadlessSDK(context)
        assertTrue(start(sdk, "test-domain").first)
        // The call tries to withdraw C0001. The expected broadcast is still 1 for C0001, so that
        // group ignores the false value on reject-all.
        sdk.updatePurposeConsent("C0001", false)
        sdk.saveConsent(OTPublishersHeadlessSDK.INTERACTION_REJECT_ALL)
        idle()
        assertEquals(mapOf("C0001" to 1, "C0002" to 0, "C0004" to 0), received)
    }

    @Test
    fun unknownDomainOrNoServerFailsAndShowsNoBanner() {
        val sdk = OTPublishersHeadlessSDK(context)
        val (ok, response) = start(sdk, "no-such-domain")
        assertFalse(ok)
        // A domain the server has no data for returns 404 through onFailure.
        assertEquals(404, response.responseCode)
        assertFalse(sdk.shouldShowBanner())
        // A failed start leaves no consent data.
        assertNull(sdk.getConsentData())

        val port = server.port()
        server.stop()
        // The stopped server's old port is passed as an explicit storage location, so the download
        // cannot connect.
        val (ok2, response2) = start(sdk, "test-domain", "127.0.0.1:$port")
        assertFalse(ok2)
        // With no HTTP reply, only the message is checked, not a code.
        assertNotNull(response2.responseMessage)
        // With no data loaded, a group's status reads as -1.
        assertEquals(-1, sdk.getConsentStatusForGroupId("C0002"))
        // A new server is started so that tearDown has a running server to stop.
        server = ConsentDataServer.start(0)
    }
}
