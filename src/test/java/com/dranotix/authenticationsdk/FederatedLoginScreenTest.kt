/*
 * Opens FederatedLoginScreen with an API key, client name and Federated host data, then works its
 * Compose form through semantics actions. signIn builds TMAuthentication for the same key first,
 * sets the first two text fields to e-mail and password, and clicks "Sign In". It then waits up to
 * 10 seconds until the screen finishes or the button returns. With "secret" the screen finishes
 * with RESULT_OK and the tokens are readable from both the result intent and the auth object. With
 * "bad" it stays open and nothing is stored.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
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
 * The federated sign-in screen on the graph TMAuthentication registers for its API key: the form
 * sends e-mail and password to the sign-in stand-in, and the screen ends with the tokens saved, or
 * stays open when they are refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FederatedLoginScreenTest {

    /**
     * Read through a getter, so each use asks ApplicationProvider for the test's Application.
     */
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun pointAtStandIn() {
        // Points the SDK's auth calls at SignInDiscoveryStandIns.baseUrl plus "auth/"; the @After
        // method clears the property.
        System.setProperty("dranotix.auth.baseUrl", SignInDiscoveryStandIns.baseUrl + "auth/")
    }

    @After
    fun clearSetting() {
        System.clearProperty("dranotix.auth.baseUrl")
    }

    /**
     * Advances the main looper's clock by 20 ms and runs the tasks that fall due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Walks the view tree from the decor view and gathers the merged semantics nodes of each
     * Compose root; other leaf views add nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Joins the node's Text entries; a node without text yields the empty string, which contains
     * and equality checks simply fail to match.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty()

    private fun signIn(password: String): Pair<TMAuthentication, FederatedLoginScreen> {
        val auth = runBlocking { TMAuthentication.Builder("test-api-key", "Stand-in Club").build(context).getOrThrow() }
        val intent = Intent(context, FederatedLoginScreen::class.java)
            .putExtra("EXTRA_API_KEY", "test-api-key")
            .putExtra("LOGIN_CLIENT_NAME", "Stand-in Club")
            .putExtra("FEDERATED_PARAMS_EXTRA_KEY", Federated(host = FederatedData(consumerKey = "test-api-key")))
        val screen = Robolectric.buildActivity(FederatedLoginScreen::class.java, intent).setup().get()
        idle()
        val shown = nodes(screen.window.decorView)
        assertTrue(shown.any { it.text().contains("Sign in to Stand-in Club") })
        // Host only: the team sign-up link is not offered.
        assertFalse(shown.any { it.text().contains("Sign up") })
        // Editable fields are taken in semantics order: index 0 gets the e-mail and index 1 the
        // password.
        val fields = shown.filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("fan@example.invalid"))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString(password))
        idle()
        // The button is looked up again on each call, because the semantics tree is rebuilt as the
        // screen changes.
        fun signInButton() = nodes(screen.window.decorView)
            .firstOrNull { it.text() == "Sign In" && it.config.getOrNull(SemanticsActions.OnClick) != null }
        signInButton()!!.config[SemanticsActions.OnClick].action!!()
        idle()
        // While the call runs the button gives way to a progress indicator; it comes back on refusal.
        val end = System.currentTimeMillis() + 10_000
        // The loop stops when the screen finishes, when the button returns after a refusal, or
        // after 10 seconds.
        while (System.currentTimeMillis() < end && !screen.isFinishing && signInButton() == null) {
            idle()
            Thread.sleep(20)
        }
        return auth to screen
    }

    @Test
    fun acceptedCredentialsEndSignedInWithTheTokens() {
        val (auth, screen) = signIn("secret")

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result intent carries AccessTokenData under "ACCESS_TOKEN_DATA"; !! fails if it is
        // missing.
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertEquals("stand-in-access", tokens.hostAccessToken)
        // The same token must also come from auth.getToken for HOST, which shows it was saved and
        // not only returned.
        assertEquals("stand-in-access", runBlocking { auth.getToken(AuthSource.HOST) })
    }

    @Test
    fun refusedCredentialsKeepTheFormOpenAndStoreNothing() {
        val (auth, screen) = signIn("bad")

        assertFalse(screen.isFinishing)
        // hasAnyData being false means the refused attempt saved nothing.
        assertFalse(auth.hasAnyData())
    }
}
