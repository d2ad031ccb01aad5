/*
 * Starts one core services server process for the whole class and calls it through a Retrofit
 * OtaApi, plus plain OkHttp requests where the API has no method. The server and api are set in
 * @BeforeClass and closed in @AfterClass, so every test shares one server. The IP-location test
 * therefore sets its state back before it ends. Configurations are decoded from JSON with their
 * own serializers, so the URL fields the app reads lead straight to the server.
 */
package ota

import com.allevan.leapmobile.core.content.ota.OTAContent
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import com.allevan.leapmobile.core.services.iplocation.IPLocation
import com.allevan.leapmobile.core.services.iplocation.IPLocationConfiguration
import com.allevan.leapmobile.core.services.iplocation.RestrictedArea
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import ota.api.OtaApi
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.zip.ZipInputStream

/**
 * The content server, IP-location, remote-state and push-registration stand-ins (stubs/coreservices),
 * reached through the app's own OtaApi and configurations.
 */
class OtaApiStubTest {

    /** Retrofit reads and writes JSON with kotlinx.serialization, as the app's converter does. */
    private object JsonConverters : Converter.Factory() {
        /**
         * ignoreUnknownKeys lets the app's models decode replies that carry fields they don't
         * declare.
         */
        private val json = Json { ignoreUnknownKeys = true }
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
            // Returning null hands raw ResponseBody types to Retrofit's other converters, so the
            // archive download is not parsed as JSON.
            if (type == ResponseBody::class.java) return null
            // The serializer is looked up from the reflected return type; a type without a
            // serializer throws here, when the API method is first set up.
            val serializer = json.serializersModule.serializer(type)
            return Converter<ResponseBody, Any?> { body -> json.decodeFromString(serializer, body.string()) }
        }
        override fun requestBodyConverter(type: Type, p: Array<out Annotation>, m: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
            val serializer = json.serializersModule.serializer(type)
            // Every request body is encoded as JSON with the application/json media type.
            return Converter<Any, RequestBody> { json.encodeToString(serializer, it).toRequestBody("application/json".toMediaType()) }
        }
    }

    companion object {
        private lateinit var server: CoreServicesStubServer
        private lateinit var api: OtaApi
        private val http = OkHttpClient()

        @BeforeClass
        @JvmStatic
        fun start() {
            // The constructor returns only once the server accepts connections, so the API built
            // below can be used at once.
            server = CoreServicesStubServer()
            // Retrofit needs a base URL that ends in a slash; the methods are called with full
            // URLs, so the "ota/" path does not change the requests.
            api = Retrofit.Builder().baseUrl(server.baseUrl + "ota/").client(http)
                .addConverterFactory(JsonConverters).build().create(OtaApi::class.java)
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.close()
    }

    private val contentsUrl get() = server.baseUrl + "ota/projects/allstar/contents"

    @Test
    fun contentListAndArchiveDownloadFromTheContentServer() = runBlocking {
        val contents = api.fetchContentsAnonymous(contentsUrl)
        // Without a passcode only one content is listed; single() fails if there are none or more
        // than one.
        val published = contents.single()
        assertEquals("allstar", published.projectId)
        assertEquals(OTAContent.Type.Published, published.type)
        val response = api.fetchArchiveAnonymous(published.downloadUrl!!)
        assertTrue(response.isSuccessful)
        // Only checks that the archive opens as a zip with at least one entry.
        ZipInputStream(response.body()!!.byteStream()).use { zip -> assertTrue(zip.nextEntry != null) }
    }

    @Test
    fun draftContentNeedsItsPasscode() = runBlocking {
        // With the passcode token, the published content comes first and the draft second.
        val withDraft = api.fetchContents(contentsUrl, "Token 1234")
        assertEquals(listOf(OTAContent.Type.Published, OTAContent.Type.Draft), withDraft.map { it.type })
        assertTrue(api.sendPasscode(server.baseUrl + "ota/projects/allstar/passcode", "Token 1234").isSuccessful)
        // sendPasscode returns the response, so a wrong passcode shows up as the 401 code, while
        // fetchContents throws an HttpException for the same refusal.
        assertEquals(401, api.sendPasscode(server.baseUrl + "ota/projects/allstar/passcode", "Token 0000").code())
        val wrong = runCatching { api.fetchContents(contentsUrl, "Token 0000") }.exceptionOrNull()
        assertEquals(401, (wrong as HttpException).code())
        // The draft's archive cannot be downloaded without the passcode.
        assertFalse(api.fetchArchiveAnonymous(withDraft[1].downloadUrl!!).isSuccessful)
    }

    @Test
    fun ipLocationLookupAnswersTheRestrictedArea() = runBlocking {
        val configuration = Json.decodeFromString(IPLocationConfiguration.serializer(), """{"endpoint":"${server.baseUrl}iplocation"}""")
        val outside: IPLocation = api.getIPLocation(configuration.endpoint)
        assertEquals(RestrictedArea.OUTSIDE_RESTRICTED_AREA, outside.location)
        // A PUT with the area name as the body sets the server's answer for later lookups.
        val put = Request.Builder().url(configuration.endpoint).put("inRestrictedArea".toRequestBody()).build()
        http.newCall(put).execute().close()
        assertEquals(RestrictedArea.IN_RESTRICTED_AREA, api.getIPLocation(configuration.endpoint).location)
        // The answer is set back to outside, since the server is shared by all tests in this
        // class.
        http.newCall(Request.Builder().url(configuration.endpoint).put("outsideRestrictedArea".toRequestBody()).build()).execute().close()
    }

    @Test
    fun coreConfigurationPointsAtTheStandIns() {
        val core = Json.decodeFromString(
            CoreConfiguration.serializer(),
            """{"ota":{"url":"${contentsUrl}"},"notifications":{"apiUrl":"${server.baseUrl}push/"},"remoteState":{"url":"${server.baseUrl}remotestate/allstar"}}""",
        )
        // No limit is given in the JSON, so 10 is the configuration's default.
        assertEquals(10, core.remoteState!!.limit)
        val upload = Request.Builder().url(core.remoteState!!.url)
            .post("""[{"key":"regions","value":[1,5]}]""".toRequestBody("application/json".toMediaType())).build()
        assertEquals(204, http.newCall(upload).execute().use { it.code })
        val stored = http.newCall(Request.Builder().url(core.remoteState!!.url).build()).execute().use { it.body!!.string() }
        assertTrue(stored.contains("\"regions\""))
        val register = Request.Builder().url(core.notifications!!.apiUrl).header("Project", "allstar")
            .post("""{"registration_token":"t-1","platform":"android","locale":"en-US","is_optin":true}""".toRequestBody("application/json".toMediaType())).build()
        http.newCall(register).execute().close()
        // The identical registration is sent twice to check that a repeat replaces the first
        // rather than adding a second.
        http.newCall(register).execute().close()
        val registrations = http.newCall(Request.Builder().url(core.notifications!!.apiUrl).build()).execute().use { it.body!!.string() }
        // The same project registered again replaces its registration.
        assertEquals(1, Regex("registration_token").findAll(registrations).count())
        val drop = Request.Builder().url(core.notifications!!.apiUrl).header("Project", "allstar").delete().build()
        // The delete removes the project's registration and must answer 200.
        assertEquals(200, http.newCall(drop).execute().use { it.code })
    }
}
