package com.allevan.leapmobile.ticketing.providers.garvivex.login

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.fragment.app.FragmentActivity
import app.resolution.resolve
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginUIState
import stores.StoreViewModel
import com.allevan.leapmobile.ticketing.providers.garvivex.conditions.GarviVexLoggedInCondition
import conditionchecker.ConditionEvaluator
import container.registry.Lifetime
import core.AppUtils
import kotlinx.serialization.json.Json
import onboarding.SelectionHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import eventservices.EventServicesStubs
import secrets.Secrets
import java.time.Duration

/**
 * The ticketing provider's sign-in page's store as the app registers it, on the provider's stand-in: the
 * member's e-mail gets a magic link, the link's token is verified, the page is completed and the
 * logged-in condition holds until the provider signs the member out.
 */
@RunWith(RobolectricTestRunner::class)
class GarviVexSignInTest {
    private val server = EventServicesStubs.start(0)
    private val baseUrl = "http://127.0.0.1:${server.address.port}/ticketing/"

    class Host : FragmentActivity(), SelectionHost {
        val completed = mutableListOf<String>()
        override fun confirm(pageId: String, completed: Boolean) {
            if (completed) this.completed += pageId
        }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun magicLinkSignsTheMemberIn() {
        val app = AppUtils.getApp()
        app.serviceRegistry.register(Secrets::class, Lifetime.SINGLETON, Unit) { _, _ -> Secrets(mapOf("showclixApi" to "app-secret")) }
        val loggedIn = app.resolve<ConditionEvaluator>(GarviVexLoggedInCondition.LOGGED_IN_KEY)
        val isLoggedIn = Json.parseToJsonElement("""{"isLoggedIn":true}""")
        assertFalse(loggedIn.evaluate(isLoggedIn))

        val data = GarviVexLoginOnboardingLayoutData(
            baseUrl, "app://ticketing/login", GarviVexLoginOnboardingData.Images("e", "s", "l"), OnboardingPageLayoutData("provider-login"),
        )
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The page's store, as its fragment gets it (the screen's Compose content stays out: its
        // loading indicator never lets the test's looper idle).
        val store = (ViewModelArgsFactory(GarviVexLoginState(GarviVexLoginUIState("", ""), "", false, data.images))
            .create(StoreViewModel::class.java)).store
        store.dispatch(GarviVexLoginAction.LoadInitialState(data, host, "provider-login"))
        store.dispatch(GarviVexLoginAction.EmailUpdated("Fan@Example.com"))
        store.dispatch(GarviVexLoginAction.SendMagicLink(data))
        // Once the link is sent the page offers to send it again.
        waitFor { (store.state.value as GarviVexLoginState).uiState.isEmailSent }
        val token = EventServicesStubs.magicTokens.getValue("fan@example.com")

        // The link opens the app on this page, which verifies its token.
        store.dispatch(GarviVexLoginAction.VerifyToken(baseUrl, token, data, host, "provider-login"))
        waitFor { host.completed.isNotEmpty() }
        assertEquals(listOf("provider-login"), host.completed)
        assertTrue(loggedIn.evaluate(isLoggedIn))

        // Signing out in the provider ends the session.
        app.resolve<ticketing.provider.TicketProviderFactory>().createProvider(
            Json.decodeFromString(com.allevan.leapmobile.ticketing.providers.TicketProviderInfo.serializer(),
                """{"key":{"name":"Ticketing.Provider.Showclix","version":1},"params":{"apiUrl":"$baseUrl"}}""")
        ).refresh()
        assertFalse(loggedIn.evaluate(isLoggedIn))
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
