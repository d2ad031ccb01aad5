package com.allevan.leapmobile.pelvalia.account.registration

import accountstorage.badgesCacheStore
import android.os.Looper
import android.webkit.CookieManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.content.manager.ContentManager
import app.recipe.CoreConfigurationSerializer
import app.account.registration.RegistrationPreparer
import app.bind.RegistrationResponseBridge
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingLayoutData.Project
import com.allevan.leapmobile.pelvalia.account.registration.commands.DeviceLinkingCommand
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationConfiguration
import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment
import container.api.ArgsBundle
import core.AppUtils
import dialogcommand.ParameterizedCommandHandler
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import ota.CoreServicesStubServer
import eventservices.EventServicesStubs
import projectstorage.thuziStore
import registration.RegistrationFragmentCompanion
import registration2.RegistrationState
import solsaria.ProjectSwitchingViewModel
import java.time.Duration

/**
 * The registration screen as the app's registration feature opens it, its token call on the
 * attendee API's stand-in (the pages are not fetched here): the device gets a token and the sign-up page loads with it; a device link opens in
 * the open screen; the page's registration message stores the attendee's credentials and the
 * screen ends registered.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationFlowTest {
    private val server = EventServicesStubs.start(0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun registrationEndsRegistered() {
        val registry = AppUtils.getApp().serviceRegistry
        val storage = registry.resolve<UrlPlaceholderResolver>().projectStore
        val (host, webView) = openScreen()

        val cookie = await { webView.lastLoadedUrl.takeIf { it == "https://signup.test/register" }?.let { CookieManager.getInstance().getCookie(it) } }
        assertTrue(cookie.contains("mobile=device-jwt-1"))

        registry.resolve<ParameterizedCommandHandler>(DeviceLinkingCommand.key)
            .handle(Json.parseToJsonElement("""{"url":"https://signup.test/link?code=42"}"""), host)
        await { webView.lastLoadedUrl.takeIf { it == "https://signup.test/link?code=42" } }

        (webView.getJavascriptInterface("tzMobileMessageBroker") as RegistrationResponseBridge).postMessage(
            """{"type":"registration","data":{"qrCode":null,"attendeeId":"a-1","authToken":"attendee-token-1","authTokenExpiresOn":"2027-03-01"}}""",
        )
        await { true.takeIf { storage.thuziStore().isRegistered.value } }
        assertEquals("attendee-token-1", storage.badgesCacheStore().accessToken().value)
        // The screen leaves once registered, and the attendee's profile is fetched.
        await { true.takeIf { host.childFragmentManager.findFragmentByTag("registration") == null } }
        await { storage.thuziStore().state.value.attendee.email }
    }

    /** Registered in another of the app's projects, not in this one: the page loads with a token copied from there. */
    @Test
    fun aRegistrationInAnotherProjectIsCopied() {
        val app = AppUtils.getApp()
        app.resolve<UrlPlaceholderResolver>().projectStore.badgesCacheStore().accessToken().set("attendee-token-1")
        CoreServicesStubServer().use { ota ->
            val model = app.resolveInstance(ViewModel::class, ProjectSwitchingViewModel::class.java, ArgsBundle()).second as ProjectSwitchingViewModel
            val contents = "${ota.baseUrl}ota/projects/legends/contents"
            model.switchProject(Project("legends", content = Project.Content("legends", contents)))
            // The switch's last step points the content server setting at the project's server.
            await { true.takeIf { app.resolve<CoreConfigurationSerializer>().state.value?.ota?.url == contents } }
            assertEquals("legends", app.resolve<ContentManager>().activeContent.project)
        }
        // What the screen loads: its page and the cookie it sets first (read from the screen's own
        // preparer, as the app's cookie store is one for every test's stray web views).
        val page = runBlocking { app.resolve<RegistrationPreparer>().prepareForRegistration(registrationScreen().data) }
        assertEquals("https://signup.test/login", page.url)
        assertTrue(page.cookies.single().startsWith("mobile=copy-"))
        // Registered there, the attendee's profile lands in this project's store (its content's
        // registration recipe names it), which the account card shows.
        val (_, webView) = openScreen()
        (webView.getJavascriptInterface("tzMobileMessageBroker") as RegistrationResponseBridge).postMessage(
            """{"type":"registration","data":{"qrCode":null,"attendeeId":"a-1","authToken":"attendee-token-1","authTokenExpiresOn":"2027-03-01"}}""",
        )
        val attendee = await { app.resolve<UrlPlaceholderResolver>().projectStore.thuziStore().state.value.attendee.takeIf { it.email != null } }
        assertEquals(listOf("Sam", "Stub", "fan@example.org"), listOf(attendee.firstName, attendee.lastName, attendee.email))
    }

    private fun registrationScreen(): RegistrationFragment {
        val registry = AppUtils.getApp().serviceRegistry
        val base = "http://127.0.0.1:${server.address.port}/attendee"
        // The project the content's registration recipe names stays; the addresses are this test's.
        val config = registry.resolve<RegistrationState>().configFlow
        config.value = config.value?.copy(apiUrl = base, activationUrl = "https://signup.test/register", deviceLinkingUrl = "$base/device-token",
            userStateUpdateUrl = "", brandId = "b", eventId = "e", accountDeletionApiUrl = "")
            ?: RegistrationConfiguration(
            base, "https://signup.test/register", "$base/device-token", "", "b", "e",
            registry.resolve<UrlPlaceholderResolver>().projectStore.scope.value, ScreenNameAnalytics("Registration"), "",
        )
        return registry.resolve<FeatureInitializer>(RegistrationFragmentCompanion.key)
            .createDialogFragment(Json.parseToJsonElement("""{"registrationUrl":"https://signup.test/login"}""")) as RegistrationFragment
    }

    private fun openScreen(): Pair<DialogFragment, ShadowWebView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val screen = registrationScreen()
        host.childFragmentManager.beginTransaction().add(screen, "registration").addToBackStack(null).commit()
        return host to shadowOf(await { screen.view?.let { screen.binding.webview } })
    }

    private fun <T : Any> await(read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
