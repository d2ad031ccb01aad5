/*
 * Drives the attendee API client against a local MockWebServer and checks both what it decodes and
 * what it sends. Each test enqueues canned responses in the order its calls will use them, because
 * MockWebServer answers requests first in, first out. takeRequest then hands back the recorded
 * requests in that same order. JUnit builds a new instance for each test method, so every test
 * gets its own server and port. The server is shut down after each test.
 */
package pelvalia.api

import com.allevan.leapmobile.pelvalia.PelvaliaRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The attendee API client against a local server: attendee profile sync, logout, delete account,
 * copy registration and badges, and the 401 the attendee service turns into a sign-out. Run in
 * Robolectric's sandbox: OkHttp probes android.os classes, which must not leak into the plain JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PelvaliaApiTest {
    private val server = MockWebServer().apply { start() }
    private val api = PelvaliaApi()
    /**
     * The trailing slash is trimmed so that the "$base/..." addresses built below have a single
     * slash after the host.
     */
    private val base = server.url("/").toString().trimEnd('/')

    @After
    fun stop() = server.shutdown()

    @Test
    fun attendeeAndProfileFieldsAreReadWithTheBearerToken() = runBlocking {
        // The unknown "extra" key and the empty custom answer are sent on purpose, and the decode
        // must still succeed. lastName is absent from this body, so it comes back null.
        server.enqueue(MockResponse().setBody("""{"email":"fan@example.org","firstName":"Sam","postalCode":"10001","customAnswers":["yes",""],"virtualAccessCards":[{"id":"vac-1"}],"extra":1}"""))
        // This second body is read by fetchRawFields, which returns the fields as JSON elements,
        // so company compares equal to a JsonPrimitive.
        server.enqueue(MockResponse().setBody("""{"company":"Stand-in Ltd","seat":{"row":3}}"""))

        val attendee = api.fetchAttendee("$base/brand/b/event/e/attendee/tokens/a-1", "Bearer t1")
        val fields = api.fetchRawFields("$base/brand/b/event/e/attendee/token/a-1/profile", "Bearer t1")

        assertEquals("fan@example.org", attendee.email)
        assertEquals(listOf("vac-1"), attendee.virtualAccessCards.map { it.id })
        assertEquals(null, attendee.lastName)
        assertEquals(JsonPrimitive("Stand-in Ltd"), fields["company"])
        // Only the first recorded request, the attendee call, is checked: its path and its
        // Authorization header must arrive exactly as they were passed in.
        val first = server.takeRequest()
        assertEquals("/brand/b/event/e/attendee/tokens/a-1", first.path)
        assertEquals("Bearer t1", first.getHeader("Authorization"))
    }

    @Test
    fun logoutDeleteAndCopyArePosts() = runBlocking {
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setBody("""{"authToken":"copy-token"}"""))

        api.signOut("$base/signout", "Bearer t1")
        api.deleteAccount("$base/account/delete", "Bearer t1", PelvaliaRequest.AccountDeletion("en", "inst-1", "fan@example.org", "a-1"))
        val copy = api.requestCopy("$base/copy", "Bearer t1")

        // Requests come back in call order: the sign-out first, then the deletion, whose body is
        // read next.
        assertEquals("POST", server.takeRequest().method)
        val delete = server.takeRequest()
        assertEquals("POST", delete.method)
        val body = delete.body.readUtf8()
        // The deletion body uses snake_case keys such as installation_id and attendee_id. The body
        // is also passed as the assertion message, so a mismatch prints it.
        assertTrue(body, body.contains("\"installation_id\":\"inst-1\"") && body.contains("\"attendee_id\":\"a-1\""))
        assertEquals("copy-token", copy.authToken)
    }

    @Test
    fun badgesAndAnUnauthorizedAnswer() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"badges":[{"badgeId":"b1","name":"First visit","isEarned":true,"earnedImageUrl":"e.png","unearnedImageUrl":"u.png"}]}"""))
        // The 401 reaches fetchAttendee as a Retrofit HttpException rather than a decoded value.
        // runCatching captures it for the status-code check.
        server.enqueue(MockResponse().setResponseCode(401))

        assertEquals(listOf("b1"), api.fetchBadges("$base/badges").badges.map { it.badgeId })
        val error = runCatching { api.fetchAttendee("$base/brand/b/event/e/attendee/tokens/a-1", "Bearer old") }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
    }
}
