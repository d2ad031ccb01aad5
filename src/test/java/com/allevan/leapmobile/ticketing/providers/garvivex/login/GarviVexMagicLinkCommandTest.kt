package com.allevan.leapmobile.ticketing.providers.garvivex.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import app.resolution.resolve
import com.allevan.app.MainActivity
import com.allevan.host.find
import com.allevan.host.openLink
import com.allevan.host.waitForRoot
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import com.allevan.leapmobile.ticketing.providers.garvivex.conditions.GarviVexLoggedInCondition
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState
import conditionchecker.ConditionEvaluator
import container.registry.Lifetime
import app.storage3.UrlPlaceholderResolver
import core.AppUtils
import dialogcommand.ParameterizedCommandHandler
import kb.garviVexSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import eventservices.EventServicesStubs
import secrets.Secrets
import storagehelpers.ticketStorageOf
import java.time.Duration

/**
 * The magic link's command as the app registers it, opened while the provider's login page shows:
 * the page verifies the link's token on the provider's stand-in and the member is signed in, or
 * the token is refused and the member stays signed out. From the start, a valid link signs in and
 * the sign-in closes.
 */
@RunWith(RobolectricTestRunner::class)
class GarviVexMagicLinkCommandTest {
    private val server = EventServicesStubs.start(0)
    private val baseUrl = "http://127.0.0.1:${server.address.port}/ticketing/"
    private val isLoggedIn = Json.parseToJsonElement("""{"isLoggedIn":true}""")

    private var activity: ActivityController<GarviVexSignInTest.Host>? = null

    @After
    fun stop() {
        // Destroyed here, so the page's composition (and its animation) ends with this test.
        activity?.close()
        server.stop(0)
    }

    private fun openLink(token: String, done: (GarviVexSignInTest.Host, GarviVexLoginState) -> Boolean): Pair<GarviVexSignInTest.Host, ConditionEvaluator> {
        val app = AppUtils.getApp()
        app.serviceRegistry.register(Secrets::class, Lifetime.SINGLETON, Unit) { _, _ -> Secrets(mapOf("showclixApi" to "app-secret")) }
        val data = GarviVexLoginOnboardingLayoutData(
            baseUrl, "app://ticketing/login", GarviVexLoginOnboardingData.Images("e", "s", "l"), OnboardingPageLayoutData("provider-login"),
        )
        // Frames only as the test's clock advances: the page's loading indicator animates for ever.
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(GarviVexSignInTest.Host::class.java).setup()
        val host = activity!!.get()
        val page = GarviVexLoginFragment(data)
        host.supportFragmentManager.beginTransaction().add(page, null).commitNow()
        val command = app.resolve<ParameterizedCommandHandler>(GarviVexLoginMagicLinkCommand.magicLinkCommandKey)
        val params = Json.parseToJsonElement("""{"token":"$token","routeLink":"app://ticketing/login"}""")
        assertTrue(runBlocking { command.handle(params, page).first() })
        waitFor { done(host, page.viewModel.store.state.value as GarviVexLoginState) }
        return host to app.resolve<ConditionEvaluator>(GarviVexLoggedInCondition.LOGGED_IN_KEY)
    }

    @Test
    fun validLinkSignsTheMemberIn() {
        EventServicesStubs.magicTokens["fan@example.com"] = "link-token"
        val (host, loggedIn) = openLink("link-token") { host, _ -> host.completed.isNotEmpty() }
        assertEquals(listOf("provider-login"), host.completed)
        assertTrue(loggedIn.evaluate(isLoggedIn))
    }

    @Test
    fun refusedLinkLeavesTheMemberSignedOut() {
        // An e-mail saved for the provider: a refused link returns the page to "link sent".
        val store = AppUtils.getApp().resolve<UrlPlaceholderResolver>().projectStore
        garviVexSettings(store).username.set("fan@example.com")
        val (host, loggedIn) = openLink("used-token") { _, state -> state.uiState.isEmailSent }
        assertTrue(host.completed.isEmpty())
        // The command keeps the link's token as the pending one, which the page's own check (run on
        // Dispatchers.Default, before or after the command) may take: either way it is refused.
        assertTrue(store.ticketStorageOf().token.value in listOf("used-token", null))
        assertFalse(loggedIn.evaluate(isLoggedIn))
    }

    @Test
    fun aValidLinkFromTheStartSignsInAndClosesTheSignIn() {
        EventServicesStubs.magicTokens["fan@example.com"] = "start-token"
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            waitForRoot()
            openLink("kiba://ticketingLogin", server.address.port)
            fun signIn() = find(controller.get().supportFragmentManager, GarviVexLoginFragment::class.java)
            waitFor { signIn()?.isResumed == true }
            ShadowChoreographer.setPaused(true)
            // The link from the member's e-mail, tapped.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("kiba://magicLink?token=start-token"), controller.get(), MainActivity::class.java))
            waitFor { signIn() == null }

            assertNull(signIn())
            assertTrue(AppUtils.getApp().resolve<ConditionEvaluator>(GarviVexLoggedInCondition.LOGGED_IN_KEY).evaluate(isLoggedIn))
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
