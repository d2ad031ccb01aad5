/*
 * Drives the resale endpoints of a stub API started fresh for each test, so a posting made in one
 * test never shows up in another. One test walks the price policy, posting, listing, cancelling
 * and the seller profile, in that order; the other checks which postings bodies parse.
 */
package com.dranotix.tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Resale: list tickets for sale within the price policy, read the postings, cancel one. */
class ResaleTest {
    private lateinit var stub: TicketsApiStubServer

    @Before
    fun start() {
        stub = TicketsApiStubServer()
    }

    @After
    fun stop() = stub.close()

    @Test
    fun listForSaleReadPostingsAndCancel() {
        val (policyStatus, policy) = stub.call("GET", "/tmx-prod/v1/postings/policy?event_id=EV100&ticket_ids[]=T101")
        assertEquals(200, policyStatus)
        assertTrue(policy.contains("max_price"))

        val (listed, listedBody) = stub.call(
            "POST", "/tmx-prod/v1/postings.json", """{"ticket_ids":["T101","T102"],"price":{"amount":"40.00"}}"""
        )
        assertEquals(200, listed)
        // Takes the posting id from the raw response; the !! fails the test if the body holds
        // none.
        val postingId = Regex("\"posting_id\":\"(\\w+)\"").find(listedBody)!!.groupValues[1]

        val postings = TmxPostingDetailsResponseBody.fromJson(stub.call("GET", "/tmx-prod/v1/postings.json").second)!!
        assertEquals(1, postings.size)
        assertEquals(postingId, postings[0].postingId)
        assertEquals("40.00", postings[0].ticketPrice?.amount)
        assertEquals(listOf("T101", "T102"), postings[0].tickets!!.map { it.ticketId })

        assertEquals(200, stub.call("DELETE", "/tmx-prod/v1/postings/$postingId").first)
        // Once the posting is deleted, the list parses to an empty list, not to null.
        assertEquals(emptyList<Any>(), TmxPostingDetailsResponseBody.fromJson(stub.call("GET", "/tmx-prod/v1/postings.json").second))
        assertEquals(200, stub.call("GET", "/tmx-prod/v1/postings/profile").first)
    }

    @Test
    fun postingsBodiesThatDoNotParseGiveNull() {
        assertNull(TmxPostingDetailsResponseBody.fromJson(""))
        assertNull(TmxPostingDetailsResponseBody.fromJson("{\"results\":"))
        // A bare JSON array is accepted as the postings list.
        assertEquals(1, TmxPostingDetailsResponseBody.fromJson("""[{"posting_id":"P9"}]""")!!.size)
    }
}
