/*
 * Checks that AssignSenderNetworkImpl turns its calls into the expected HTTP requests and maps the
 * JSON replies into entities, against a MockWebServer. Each test queues canned responses in the
 * order its calls will use them, then reads the recorded requests back with takeRequest. The
 * Retrofit service uses Gson and is rooted at the server's "/" URL, so the asserted paths are the
 * service's own relative paths plus any query string.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The assign service calls AssignSenderNetworkImpl makes, against a local test server. */
class AssignSenderNetworkTest {

    /**
     * A fresh server per test object, since JUnit builds a new instance for each test method; it
     * is shut down after each test.
     */
    private val server = MockWebServer()
    private val network = AssignSenderNetworkImpl(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
            .create(AssignSenderService::class.java)
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun ownerAssignSendsItsTicketAndDependantsAndReadsTheOperation() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"assign_id":"op7","assign_url":"https://localhost/accept/op7"}"""))

        // A single dependant, t2, goes with owner ticket t1, so the body should hold two ticket
        // entries.
        val operation = network.assignToOwner(isArchtics = true, eventId = "E1", ownerTicketId = "t1", dependantTicketIds = listOf("t2"))

        assertEquals(AssignOperationEntity(id = "op7", url = "https://localhost/accept/op7"), operation)
        val request = server.takeRequest()
        assertEquals("POST /v1/assigns.json", "${request.method} ${request.path}")
        assertEquals("true", request.getHeader("isArchtics"))
        val body = request.body.readUtf8()
        // The body is checked by substring, so these assertions don't depend on the order of the
        // JSON keys.
        assertTrue(body, body.contains(""""event_id":"E1"""") && body.contains(""""assignType":"SELF""""))
        // The dependant's entry must be written before the owner's: t2's position in the body has
        // to come before t1's.
        assertTrue(body, body.indexOf(""""id":"t2","dependent":true""") < body.indexOf(""""id":"t1","dependent":false"""))
    }

    @Test
    fun bulkCancelCollectsEachFailedIdOnceAndAnErrorStatusThrows() = runBlocking {
        // The errors list names t2 twice; the entity keeps failures as a set, so the expected
        // value holds t2 and t3 once each.
        server.enqueue(MockResponse().setBody("""{"assign_id":"op7","errors":["t2","t3","t2"]}"""))
        // Consumed by the second call, cancelOwnerTickets; a 500 status makes Retrofit throw
        // HttpException instead of returning a body.
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals(
            BulkCancelOperationEntity(assignId = "op7", assignIdsFailures = setOf("t2", "t3")),
            network.bulkCancelTickets(isArchtics = false, eventId = "E1", assignId = "op7")
        )
        // The assign id goes into the path and the event id into the query string.
        assertEquals("DELETE /v1/assign/op7.json?eventId=E1", server.takeRequest().let { "${it.method} ${it.path}" })
        // runCatching keeps the thrown HttpException as a value, so its type can be asserted.
        val failed = runCatching { network.cancelOwnerTickets(isArchtics = false, eventId = "E1", assignId = "op7") }
        assertTrue(failed.exceptionOrNull() is HttpException)
    }
}
