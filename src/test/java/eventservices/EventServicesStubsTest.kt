/*
 * Exercises the HTTP server from EventServicesStubs with the app's attendee client, the ticketing
 * request and response models, and plain OkHttp calls. JUnit makes a new instance for each test,
 * so every test gets its own server and base URL, and the @After method stops it. The deleted and
 * checkIns collections are read through EventServicesStubs itself rather than through the server,
 * so their contents are not tied to one server. For that reason the account test clears deleted
 * when it finishes.
 */
package eventservices

import android.app.Application
import com.allevan.leapmobile.pelvalia.PelvaliaRequest
import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexRequest
import com.allevan.leapmobile.ticketing.providers.garvivex.data.GarviVexTickets
import com.allevan.leapmobile.ticketing.providers.garvivex.data.VerifyTokenData
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pelvalia.api.PelvaliaApi
import retrofit2.HttpException

/**
 * The event services stand-ins answer in the shapes the app's own clients and models read: the attendee API
 * through PelvaliaApi, the ticketing provider's magic-link login, token check and tickets through
 * the provider's request and response models, and the check-in call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventServicesStubsTest {
    /**
     * Port 0 is passed and the port actually bound is read back from the server's address, so the
     * base URL always matches the socket in use.
     */
    private val server = EventServicesStubs.start(0)
    private val base = "http://127.0.0.1:${server.address.port}"
    private val http = OkHttpClient()
    /**
     * ignoreUnknownKeys lets the test models decode replies that carry more fields than they
     * declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun stop() = server.stop(0)

    /**
     * Returns the raw response without checking its status, so callers can assert on 401 as well
     * as 200. The Authorization header is added only when auth is non-null, which lets the
     * check-in test send a header that is just "Bearer ".
     */
    private fun post(url: String, body: String, auth: String? = null) = http.newCall(
        Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType()))
            .apply { if (auth != null) header("Authorization", auth) }.build()
    ).execute()

    @Test
    fun attendeeSyncLogoutAndDeleteAccount() = runBlocking {
        val api = PelvaliaApi()
        val attendee = api.fetchAttendee("$base/attendee/brand/1/event/2/attendee/tokens/a-1", "Bearer attendee-token-1")
        assertEquals("fan@example.org", attendee.email)
        assertEquals(listOf("vac-1"), attendee.virtualAccessCards.map { it.id })
        // fetchRawFields returns a JSON object rather than a model, so the company field is read
        // as a primitive's content.
        val fields = api.fetchRawFields("$base/attendee/brand/1/event/2/attendee/token/a-1/profile", "Bearer attendee-token-1")
        assertEquals("Stand-in Ltd", fields.getValue("company").jsonPrimitive.content)
        // The badges come back in the server's order: the first is earned and the second is not.
        assertEquals(listOf(true, false), api.fetchBadges("$base/attendee/badges").badges.map { it.isEarned })
        // The copied registration signs in with its own token.
        val copy = api.requestCopy("$base/attendee/copy", "Bearer attendee-token-1").authToken
        assertEquals("fan@example.org", api.fetchAttendee("$base/attendee/brand/1/event/2/attendee/tokens/a-1", "Bearer $copy").email)
        api.signOut("$base/attendee/signout", "Bearer attendee-token-1")

        // The deletion request uses the same token as the fetch below, and that fetch is what
        // shows the deletion took effect.
        api.deleteAccount("$base/attendee/account/delete", "Bearer attendee-token-1", PelvaliaRequest.AccountDeletion("en", "inst", "fan@example.org", "a-1"))
        // A deleted account's token no longer works: the attendee service signs out on 401.
        val error = runCatching { api.fetchAttendee("$base/attendee/brand/1/event/2/attendee/tokens/a-1", "Bearer attendee-token-1") }.exceptionOrNull()
        // A null result (no error) or any exception other than an HttpException makes this cast
        // throw, so the test fails unless the refusal came back as an HTTP error.
        assertEquals(401, (error as HttpException).code())
        // Because this is the last statement, it is skipped when any assertion above fails.
        EventServicesStubs.deleted.clear()
    }

    @Test
    fun magicLinkLoginVerifyAndTickets() {
        // The body is encoded with the model's own serializer, so the request uses the same field
        // names the app sends.
        val sent = post("$base/ticketing/member/magic-link", json.encodeToString(GarviVexRequest.MagicLinkBody.serializer(), GarviVexRequest.MagicLinkBody("fan@example.org", "app://login")))
        assertEquals(200, sent.code)
        // The reply is read as loose JSON and only its token field is used; the !! fails the test
        // on a missing body.
        val token = json.parseToJsonElement(sent.body!!.string()).jsonObject.getValue("token").jsonPrimitive.content

        // The decoded VerifyTokenData supplies both the e-mail checked below and the
        // validationToken used as the password for the tickets call.
        val verified = post("$base/ticketing/member/time-token", json.encodeToString(GarviVexRequest.TokenBody.serializer(), GarviVexRequest.TokenBody(token)))
        val member = json.decodeFromString(VerifyTokenData.serializer(), verified.body!!.string())
        assertEquals("fan@example.org", member.data.attributes.email)
        // The link works once.
        assertEquals(401, post("$base/ticketing/member/time-token", """{"token":"$token"}""").code)

        val tickets = http.newCall(Request.Builder().url("$base/ticketing/tickets")
            .header("Authorization", Credentials.basic("fan@example.org", member.data.attributes.validationToken)).build()).execute()
        val list = json.decodeFromString(GarviVexTickets.serializer(), tickets.body!!.string()).tickets
        assertEquals(listOf("T-1001", "T-1002", "T-2001"), list.map { it.id })
        // Of the three tickets, only the second is void; the order is the server's list order.
        assertEquals(listOf(false, true, false), list.map { it.void })

        val refused = http.newCall(Request.Builder().url("$base/ticketing/tickets")
            .header("Authorization", Credentials.basic("fan@example.org", "wrong")).build()).execute()
        // The same user with a wrong password gets 401, so the password is checked and not just
        // the header's presence.
        assertEquals(401, refused.code)
    }

    @Test
    fun checkInNeedsABearerToken() {
        // An empty body is posted. The ticket and session ids come from the path, and the server
        // records them in checkIns joined by a slash.
        assertEquals(200, post("$base/checkin/ticket-42/session-1", "", "Bearer jwt").code)
        assertTrue("ticket-42/session-1" in EventServicesStubs.checkIns)
        // A Bearer prefix with nothing after it gets 401, so an empty token is treated as no
        // token.
        assertEquals(401, post("$base/checkin/ticket-43/session-1", "", "Bearer ").code)
    }
}
