/*
 * Checks the ticket-transfer requests end to end against a TicketsApiStubServer: a send body is
 * built with Gson and checked for its JSON field names, then sent, listed for the event and
 * cancelled through the server's paths. The listing is parsed with
 * TmxTransferDetailsResponseBody.fromJson and the cancel reply with the Json instance that Koin
 * provides. A second test checks how ErrorResponse reads an error body that lacks its error list.
 */
package com.dranotix.tickets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.transfer.InitiateTransferPostBody
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.google.gson.Gson
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Transfer tickets: send, list, cancel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferTest {
    /**
     * A new server is made before each test and closed after it, so no transfer carries over from
     * one test to the next.
     */
    private lateinit var stub: TicketsApiStubServer

    @Before
    fun start() {
        stub = TicketsApiStubServer()
        // The Koin modules must be loaded before the Json lookup in the cancel step, or that
        // lookup fails.
        TicketsSdkKoinContext.loadModules(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun stop() = stub.close()

    /**
     * Every body is for event EV100, the event the listing query asks for; only the ticket ids and
     * the recipient's email vary.
     */
    private fun body(vararg ticketIds: String, email: String? = "sam@example.com") = Gson().toJson(
        InitiateTransferPostBody(
            eventId = "EV100",
            ticketIds = ticketIds.toList(),
            note = "Have fun",
            recipient = InitiateTransferPostBody.TransferRecipient("Sam", "Lee", email, null)
        )
    )

    @Test
    fun sendListAndCancelATransfer() {
        val sendBody = body("T101", "T102")
        // These two checks pin the JSON names that Gson writes for InitiateTransferPostBody
        // (ticket_ids, first_name), not the Kotlin property names.
        assertTrue(sendBody.contains("\"ticket_ids\":[\"T101\",\"T102\"]"))
        assertTrue(sendBody.contains("\"first_name\":\"Sam\""))

        // call returns the status and the body as a pair.
        val (sent, sentBody) = stub.call("POST", "/tmx-prod/v1/transfers.json", sendBody)
        assertEquals(200, sent)
        assertTrue(sentBody.contains("\"transferReference\":\"TR1\""))

        val (_, list) = stub.call("GET", "/tmx-prod/v1/transfers.json?eventId=EV100")
        // The !! makes the test fail at once if the listing does not parse.
        val items = TmxTransferDetailsResponseBody.fromJson(list)!!
        assertEquals(1, items.size)
        assertEquals("TR1", items[0].transferId)
        // Two tickets were sent (T101 and T102), so the single transfer counts 2.
        assertEquals(2, items[0].ticketCount)
        assertEquals("sam@example.com", items[0].recipient?.mEmail)
        assertEquals("101", items[0].tickets!![0].sectionLabel)
        assertEquals(1, items[0].tickets!![0].ticketSeatNumber)

        // The cancel path uses the reference TR1 that the send reply returned.
        val (cancelled, cancelBody) = stub.call("DELETE", "/tmx-prod/v1/transfers/TR1.json?orderId=ORD1")
        assertEquals(200, cancelled)
        val cancel = TicketsSdkKoinContext.koin.get<Json>()
            .decodeFromString(TmxCancelTransferResponseBody.serializer(), cancelBody)
        assertTrue(cancel.isCompleted && cancel.isSucceeded)

        // cancelled tickets can be sent again
        assertEquals(200, stub.call("POST", "/tmx-prod/v1/transfers.json", body("T101")).first)
    }

    /** A failed transfer lookup's body may carry no error list: it reads as none, not as a null list. */
    @Test
    fun anErrorBodyWithoutItsListHasNoListedErrors() {
        val error = ErrorResponse.errorFromJson("""{"status_code":500,"description":"Server error"}""")!!
        assertEquals(500.0, error.statusCode!!, 0.0)
        assertTrue(error.errors.isEmpty())
    }
}
