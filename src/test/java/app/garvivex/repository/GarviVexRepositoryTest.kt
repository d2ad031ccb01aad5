package app.garvivex.repository

import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexProvider
import com.allevan.leapmobile.ticketing.providers.garvivex.conditions.GarviVexTicketsCondition
import conditionchecker.ConditionEvaluator
import container.registry.Lifetime
import core.AppUtils
import kb.garviVexSettings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import eventservices.EventServicesStubs
import retrofit2.HttpException
import secrets.Secrets
import secrets.SecretsException

/**
 * The ticketing provider's sign-in and tickets through the repository the app's GarviVexAssembly builds, on
 * the provider's stand-in: the magic link is sent, its token verified once, and the member's
 * tickets fetched with the stored credentials, voided ones left out; the provider keeps them for
 * the project, where the tickets condition reads them.
 */
@RunWith(RobolectricTestRunner::class)
class GarviVexRepositoryTest {
    private val server = EventServicesStubs.start(0)
    private val baseUrl = "http://127.0.0.1:${server.address.port}/ticketing/"

    @After
    fun stop() = server.stop(0)

    @Test
    fun magicLinkTokenAndTickets() = runBlocking {
        val registry = AppUtils.getApp().serviceRegistry
        registry.register(Secrets::class, Lifetime.SINGLETON, Unit) { _, _ -> Secrets(mapOf("showclixApi" to "app-secret")) }
        val repository = registry.resolve<GarviVexRepository>()

        assertTrue(repository.sendMagicLink(baseUrl, "fan@example.com", "https://app.example/login"))
        val token = EventServicesStubs.magicTokens.getValue("fan@example.com")
        val member = repository.verifyToken(baseUrl, token)!!
        assertEquals("fan@example.com", member.data.attributes.email)
        // A link's token works once; the failure reads as no member.
        assertNull(repository.verifyToken(baseUrl, token))

        // Without stored credentials the provider refuses, and the error reaches the caller.
        try {
            repository.fetchTickets(baseUrl)
            fail("tickets fetched without credentials")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }

        val settings = garviVexSettings(registry.resolve<UrlPlaceholderResolver>().projectStore)
        settings.username.set(member.data.attributes.email)
        settings.secret.set(member.data.attributes.validationToken)
        val tickets = repository.fetchTickets(baseUrl)
        assertEquals(listOf("T-1001", "T-2001"), tickets.map { it.id })
        assertEquals(listOf("Saturday Night", "Sunday Game"), tickets.map { it.title })
        assertEquals(2027, tickets[0].startDate!!.year)
        assertNull(tickets[1].startDate)

        val resolver = registry.resolve<UrlPlaceholderResolver>()
        val provider = GarviVexProvider(repository, resolver)
        provider.loadData(buildJsonObject { put("apiUrl", JsonPrimitive(baseUrl)) })
        assertEquals(tickets, provider.fetchTickets())
        val condition = registry.resolve<ConditionEvaluator>(GarviVexTicketsCondition.TICKETS_KEY)
        fun holds(params: String) = condition.evaluate(Json.parseToJsonElement(params))
        assertTrue(holds("{\"name\":\"Sunday Game\"}"))
        assertTrue(holds("{\"date\":\"2027-02-13\",\"name\":\"Saturday Night\"}"))
        assertFalse(holds("{\"date\":\"2027-02-14\"}"))
        assertTrue(holds("{\"between\":{\"date1\":\"2027-02-01\",\"date2\":\"2027-02-13\"}}"))
        // No filter, or a day together with a range, never holds.
        assertFalse(holds("{}"))
        assertFalse(holds("{\"date\":\"2027-02-13\",\"between\":{\"date1\":\"2027-02-01\",\"date2\":\"2027-02-28\"}}"))
        // A day that can't be read matches no ticket.
        assertFalse(holds("{\"date\":\"13/02/2027\"}"))
        // Signing out forgets the tickets.
        provider.refresh()
        assertEquals(emptyList<Any>(), provider.getTickets())
        assertFalse(holds("{\"name\":\"Sunday Game\"}"))
    }

    @Test
    fun noRepositoryWithoutTheApiSecret() {
        val registry = AppUtils.getApp().serviceRegistry
        registry.register(Secrets::class, Lifetime.SINGLETON, Unit) { _, _ -> Secrets(emptyMap()) }
        try {
            registry.resolve<GarviVexRepository>()
            fail("repository built without its secret")
        } catch (e: SecretsException) {
            assertFalse(e.message.isNullOrEmpty())
        }
    }
}
