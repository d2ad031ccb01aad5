/*
 * Drives AttendeeService end to end against a local EventServicesStubs server. It points the
 * registration configuration at the server and seeds a stored account id, token and registered
 * flag. It then checks the synced attendee state and the condition evaluators that read it.
 * Finally it checks that a refused token clears the stored credentials. Results arrive off the
 * calling thread, so they are read back through await, which polls storage.
 */
package attendee

import accountstorage.badgesCacheStore
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationConfiguration
import com.allevan.leapmobile.pelvalia.conditions.CustomAnswerCondition
import com.allevan.leapmobile.pelvalia.conditions.VirtualAccessCardCondition
import conditionchecker.ConditionEvaluator
import core.AppUtils
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import eventservices.EventServicesStubs
import projectstorage.thuziStore
import registration2.RegistrationState

/**
 * The attendee's profile sync as ServicesAssembly builds it, on the attendee API's stand-in: the
 * attendee and their profile fields are kept as the attendee's state, which the custom-answer and
 * access-card conditions read; a refused token signs the attendee out on the device.
 */
@RunWith(RobolectricTestRunner::class)
class AttendeeServiceTest {
    /**
     * Port 0 asks the system for any free port; the real port is read back from server.address
     * when apiUrl is built.
     */
    private val server = EventServicesStubs.start(0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun profileIsSyncedAndARefusedTokenSignsOut() {
        val registry = AppUtils.getApp().serviceRegistry
        val storage = registry.resolve<UrlPlaceholderResolver>().projectStore
        val apiUrl = "http://127.0.0.1:${server.address.port}/attendee"
        registry.resolve<RegistrationState>().configFlow.value = RegistrationConfiguration(
            apiUrl, "", null, "", "b", "e", storage.scope.value, ScreenNameAnalytics("Registration"), "",
        )
        // These three stored values stand for a signed-in attendee; the end of the test expects
        // the first two cleared and the flag turned off.
        storage.badgesCacheStore().accountIdentifier().set("a-1")
        storage.badgesCacheStore().accessToken().set("attendee-token-1")
        storage.thuziStore().isRegistered.set(true)
        val service = registry.resolve<AttendeeService>()

        service.fetchAndDispatch()
        // Polls until the attendee has an email, which marks the fetched profile as stored.
        val state = await { storage.thuziStore().state.value.takeIf { it.attendee.email != null } }
        assertEquals("Sam", state.attendee.firstName)
        assertEquals("Stand-in Ltd", state.answers["company"])
        assertEquals("{\"row\":3}", state.answers["seat"])
        // Blank custom answers are left out.
        assertEquals("yes", state.answers["0"])
        assertNull(state.answers["1"])
        // Resolves the condition evaluator registered under the condition's key and evaluates it
        // on JSON parameters.
        fun holds(key: Any, params: String) = registry.resolve<ConditionEvaluator>(key).evaluate(Json.parseToJsonElement(params))
        assertTrue(holds(VirtualAccessCardCondition.conditionKey, """{"virtualAccessCard":"vac-1"}"""))
        assertFalse(holds(VirtualAccessCardCondition.conditionKey, """{"virtualAccessCard":"vac-2"}"""))
        assertTrue(holds(CustomAnswerCondition.conditionKey, """{"key":"company","value":"Stand-in","method":"contains"}"""))
        assertFalse(holds(CustomAnswerCondition.conditionKey, """{"key":"company","value":"Stand-in"}"""))
        // A key with no stored answer does not hold, even against an empty value.
        assertFalse(holds(CustomAnswerCondition.conditionKey, """{"key":"missing","value":""}"""))

        storage.badgesCacheStore().accessToken().set("expired")
        service.fetchAndDispatch()
        // The sign-out's last step: no longer registered.
        await { "signed out".takeIf { !storage.thuziStore().isRegistered.value } }
        assertNull(storage.badgesCacheStore().accountIdentifier().value)
        assertNull(storage.badgesCacheStore().accessToken().value)
    }

    /**
     * Polls up to 100 times, 100 ms apart (about ten seconds), returning the first non-null read;
     * the local return leaves repeat at once.
     */
    private fun <T : Any> await(read: () -> T?): T {
        repeat(100) {
            read()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }
}
