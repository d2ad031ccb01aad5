/*
 * Starts the core services server process, publishes a CoreConfiguration whose push URL points at
 * it, and drives the RegistrationClient resolved from the app container. A token is stored first,
 * then fetchToken registers it. A GET on the same push URL lists the registrations, and the test
 * looks for the token there.
 */
package notification.repository

import androidx.test.core.app.ApplicationProvider
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import core.AppUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ota.CoreServicesStubServer
import java.net.URL

/**
 * The app's registration client (NotificationAssembly) keeps the push token and registers it at
 * the core recipe's push server, here the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryTest {

    @Test
    fun theStoredTokenIsRegisteredAtTheRecipesServer() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        // use closes the server, ending its process, even when an assertion fails.
        CoreServicesStubServer().use { server ->
            container.resolve<CoreConfigurationSerializer>().state.value =
                CoreConfiguration(notifications = CoreConfiguration.Notifications("${server.baseUrl}push/"))
            val client = container.resolve<RegistrationClient>()
            client.storeToken("device-token-1")
            assertTrue(client.hasToken)

            // fetchToken is bounded at 30 seconds so an unreachable server fails the test instead
            // of blocking it.
            runBlocking { withTimeout(30_000) { client.fetchToken("device-token-1") } }
            val registrations = URL("${server.baseUrl}push/").readText()
            // The registration list is checked as raw text for the token's JSON field, and the
            // full reply is included in the failure message.
            assertTrue(registrations, registrations.contains("\"registration_token\":\"device-token-1\""))
        }
    }
}
