/*
 * Drives MFAActivity under Robolectric. Each test builds a TMAuthentication, signs in with an
 * external token if asked, starts the screen from getMFAIntent, and polls until the screen either
 * loads its page into the WebView or finishes. The tests then inspect the loaded HTML, call the
 * page's JavaScript bridge from another thread, or check the error result when nobody is signed
 * in. The "dranotix.auth.baseUrl" property is set before and cleared after each test, because
 * system properties are global to the JVM.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.core.SignInDiscoveryStandIns
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * MFA verification as TMAuthentication starts it: the screen fetches its client token from the
 * sign-in stand-in for the signed-in member and opens the verification page with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MFAActivityTest {

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun pointAtStandIn() {
        // Set before any TMAuthentication is built, so the SDK's auth calls go to
        // SignInDiscoveryStandIns.baseUrl plus "auth/".
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
    }

    @After
    fun clearSetting() {
        // Clearing it keeps later test classes from inheriting this address.
        System.clearProperty("dranotix.auth.baseUrl")
    }

    /**
     * Polls for at most 10 seconds. Each round runs 20 ms of queued main-looper work, then sleeps
     * 20 ms so background threads can post their results. On timeout it returns silently, and the
     * caller's assertions report the failure.
     */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun openMfa(signedIn: Boolean): MFAActivity {
        val auth = runBlocking {
            // With signedIn false no login runs, so no token exists for the MFA call. This
            // provider's refresh always fails with 401, so a refresh cannot sign the member in
            // some other way.
            TMAuthentication.Builder("test-api-key", "Stand-in Club").build(context).getOrThrow().also {
                if (signedIn) it.login(context, listOf(BackendService(AuthSource.HOST)), "external-token",
                    success = {}, failure = { _, _ -> }, provider = object : ExternalTokenProvider {
                        override suspend fun refresh(
                            oldExternalToken: String?,
                            success: (newExternalToken: String?) -> Unit,
                            failure: (errorCode: Int, message: String?) -> Unit
                        ) = failure(401, "no refresh")
                    })
            }
        }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The !! turns a null MFA intent into a test failure here.
        val activity = Robolectric.buildActivity(MFAActivity::class.java, auth.getMFAIntent(from, "m-1")!!).setup().get()
        val webView = activity.findViewById<WebView>(com.dranotix.authenticationsdk.R.id.mfa_webview)
        // Either outcome ends the wait: a page loaded on success, or finish() when no client token
        // can be fetched.
        runUntil { activity.isFinishing || shadowOf(webView).lastLoadDataWithBaseURL != null }
        return activity
    }

    @Test
    fun signedInMemberGetsTheVerificationPageWithItsClientToken() {
        val activity = openMfa(signedIn = true)

        assertFalse(activity.isFinishing)
        val page = shadowOf(activity.findViewById<WebView>(com.dranotix.authenticationsdk.R.id.mfa_webview)).lastLoadDataWithBaseURL
        // The page was given as HTML data with a base URL, not as a URL to fetch, so the check
        // reads lastLoadDataWithBaseURL.
        assertTrue(page.baseUrl, page.baseUrl.startsWith("https://base."))
        assertTrue(page.data.contains("mfaWidget"))
    }

    @Test
    fun thePagesCancelOnItsOwnThreadEndsTheScreenWithTheMfaError() {
        val activity = openMfa(signedIn = true)
        val bridge = shadowOf(activity.findViewById<WebView>(com.dranotix.authenticationsdk.R.id.mfa_webview))
            .getJavascriptInterface("PresenceSDK")
        // The page's script calls the bridge by name on a thread of the web view's own.
        Thread { listOf("onWidgetLoaded", "onCancel").forEach { bridge.javaClass.getMethod(it).invoke(bridge) } }
            .apply { start() }.join()
        runUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The cancel reaches the caller as the "MFA_ERROR" extra on the result intent.
        assertTrue(shadowOf(activity).resultIntent.hasExtra("MFA_ERROR"))
    }

    @Test
    fun withoutASignedInMemberTheScreenEndsWithTheMfaError() {
        val activity = openMfa(signedIn = false)

        assertTrue(activity.isFinishing)
        // Without a member the screen cancels rather than showing a page.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.hasExtra("MFA_ERROR"))
    }
}
