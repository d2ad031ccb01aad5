/*
 * Exercises the Modern Accounts and SportXR login activities under Robolectric, against the server
 * named by the "dranotix.auth.baseUrl" property. Login tests start a screen from getLoginIntent,
 * deliver a redirect carrying a code (plus the saved state for SportXR) through newIntent, and
 * poll until the screen finishes or the login-state LiveData reports LOGIN_FAILED. Two more tests
 * turn auto quick login off and find Compose nodes through the semantics of every ViewRootForTest
 * in the window. One clicks the sign-in button and expects a WebView; the other draws the window
 * natively and samples the icon's pixels.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import com.dranotix.core.SignInDiscoveryStandIns
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The Modern Accounts login screen as TMAuthentication starts it: the login page's redirect
 * brings a code, the screen exchanges it at the sign-in stand-in and ends signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModernAccountsLoginScreenTest {

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun pointAtStandIn() {
        // Must be set before TMAuthentication is built so its exchange calls reach this address.
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
    }

    @After
    fun clearSetting() {
        // Cleared so the global property does not leak into other test classes.
        System.clearProperty("dranotix.auth.baseUrl")
    }

    /**
     * Waits at most 10 seconds, alternating 20 ms of main-looper work with 20 ms sleeps for
     * background threads. It does not fail on timeout; the assertions that follow do.
     */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Builds the SDK, then hands the already set-up screen a new intent, as a browser returning to
     * it would. The wait also ends on LOGIN_FAILED, because a refused code leaves the screen open.
     */
    private fun loginWith(code: String): Pair<TMAuthentication, ModernAccountsLoginScreen> {
        val auth = runBlocking {
            TMAuthentication.Builder("test-api-key", "Stand-in Club").build(context).getOrThrow()
        }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, auth.getLoginIntent(from))
            .setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("standin://login?code=$code")))
        runUntil { screen.get().isFinishing || auth.getLoginStateLiveData().value == ServiceLoginState.LOGIN_FAILED }
        return auth to screen.get()
    }

    @Test
    fun redirectCodeIsExchangedAndTheScreenEndsSignedIn() {
        val (auth, screen) = loginWith("good-code")

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(ServiceLoginState.LOGIN_COMPLETED, auth.getLoginStateLiveData().value)
        // The tokens come back in two places: in the result intent under "ACCESS_TOKEN_DATA", and
        // in storage, which getToken(HOST) reads.
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertEquals("stand-in-access", tokens.hostAccessToken)
        assertEquals("stand-in-access", runBlocking { auth.getToken(AuthSource.HOST) })
    }

    @Test
    fun refusedCodeShowsTheErrorAndStoresNothing() {
        val (auth, screen) = loginWith("bad")

        assertEquals(ServiceLoginState.LOGIN_FAILED, auth.getLoginStateLiveData().value)
        // The screen stays open on a refused code. hasAnyData being false shows that nothing was
        // stored.
        assertTrue(!screen.isFinishing)
        assertTrue(!auth.hasAnyData())
    }

    @Test
    fun sportXrRedirectCarryingItsStateIsExchangedAndEndsSignedIn() {
        val auth = runBlocking {
            TMAuthentication.Builder("sportxr-key", "Stand-in Club").build(context).getOrThrow()
        }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(SportXRLoginScreen::class.java, auth.getLoginIntent(from)).setup()
        // The screen keeps the state it sent to the login page; the redirect must bring it back.
        val state = context.getSharedPreferences("SportXRPreferences", 0).getString("sports_xr_state_key", null)!!
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("standin://login?code=good-code&state=$state")))
        runUntil { controller.get().isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // Stored under AuthSource.SPORTXR, the source this flow signs in for.
        assertEquals("stand-in-access", runBlocking { auth.getToken(AuthSource.SPORTXR) })
    }

    /**
     * Flattens the view tree depth-first, root first, so Compose roots and WebViews nested
     * anywhere under the decor view can be found.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun quickLoginButtonOpensTheLoginPageInAWebViewWhenNoBrowserIsInstalled() {
        val auth = runBlocking {
            // With auto quick login off, the screen waits on its button instead of opening the
            // login page itself. That is what lets the test see no WebView before the click.
            TMAuthentication.Builder("test-api-key", "Stand-in Club").modernAccountsAutoQuickLogin(false).build(context).getOrThrow()
        }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, auth.getLoginIntent(from)).setup().get()
        // Searched again on each call because the composition may not be ready yet. Merged
        // semantics expose the button's text on the clickable node. The label contains the app
        // name given to the Builder.
        fun button() = views(screen.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Sign in to Stand-in Club" }
        runUntil { button() != null }
        assertTrue(views(screen.window.decorView).none { it is WebView })
        // Runs the node's click action directly, as a tap would.
        button()!!.config[SemanticsActions.OnClick].action!!()
        // With no browser to open, the screen falls back to an embedded WebView; the wait ends
        // once one is attached.
        runUntil { views(screen.window.decorView).any { it is WebView } }

        // The login page the stand-in's configuration names, for its client and redirect scheme.
        val page = shadowOf(views(screen.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl
        // The loaded URL is the assertion message, so a failure shows the whole URL.
        assertTrue(page, page.contains("client_id=stand-in-client") && page.contains("redirect_uri=standin://login"))
    }

    /** The "Powered by" icon shows on the screen's dark background: its box holds its white shape and that background. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun poweredByIconShowsOnTheScreensBackground() {
        // Auto quick login is off so the screen stays on the view that shows the icon.
        val auth = runBlocking {
            TMAuthentication.Builder("test-api-key", "Stand-in Club").modernAccountsAutoQuickLogin(false).build(context).getOrThrow()
        }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, auth.getLoginIntent(from)).setup().get()
        fun icon() = views(screen.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == "TM icon" }
        runUntil { icon() != null }
        val root = screen.window.decorView
        // NATIVE graphics mode makes draw() paint real pixels. The whole decor view is drawn into
        // an ARGB bitmap the size of the window.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val box = icon()!!.boundsInWindow
        // Samples every pixel inside the icon's window bounds, truncated to whole pixels. Pure
        // white must appear for the shape, and a dark pixel (luminance below 0.2) for the
        // background.
        val colours = (box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { y -> shot.getPixel(x, y) } }
        assertTrue(Color.WHITE in colours)
        assertTrue(colours.any { Color.luminance(it) < 0.2f })
    }
}
