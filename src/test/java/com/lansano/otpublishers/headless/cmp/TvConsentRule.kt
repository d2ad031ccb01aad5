package com.lansano.otpublishers.headless.cmp

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import consentstub.ConsentDataServer
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the consent data stand-in for the TV consent tests; starts the SDK on its data and gives an activity to show sheets in. */
class TvConsentRule : ExternalResource() {
    private lateinit var server: ConsentDataServer
    val context: Application get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        server = ConsentDataServer.start(0).also { it.put("cmp-domain", "en", ConsentDataServer.cmpData("en")) }
    }

    override fun after() = server.stop()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
    }

    fun startSdk(): OTPublishersHeadlessSDK {
        val sdk = OTPublishersHeadlessSDK(context)
        var started: Boolean? = null
        sdk.startSDK(server.storageLocation(), "cmp-domain", "en", null, object : OTCallback {
            override fun onSuccess(response: OTResponse) { started = true }
            override fun onFailure(response: OTResponse) { started = false }
        })
        waitFor { started != null }
        assertEquals(true, started)
        return sdk
    }

    fun activity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
}
