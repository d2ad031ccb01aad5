/*
 * Plain JVM tests that parse JSON with Gson into TmxEventTicketsResponseBody and check the rules
 * applied after parsing. HostVoidedOrderAdder with a VoidTicketMapper edits the parsed body in
 * place: the voided orders collapse into one ticket at the head of the list, and a null list is
 * replaced by one that holds it. TmxTicketAccessModel filters the parsed tickets for barcode
 * pages. With filterForSuperbowlOnly set, this fixture keeps only the completed will-call ticket.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The tickets response's mapping rules: a host event's voided orders become one voided ticket
 * placed first, and a ticket's will-call, ticket-type and audience fields read as the screens use them.
 */
class TicketMappingRulesTest {
    private val gson = Gson()

    /**
     * A HOST-source event whose globalEventId G1 becomes the voided ticket's event id.
     */
    private val hostEvent = TmxEventListModel.EventInfo(
        globalEventId = "G1", mEventName = "Final", mSource = EventSource.HOST
    )

    private fun response(json: String) = gson.fromJson(json, TmxEventTicketsResponseBody::class.java)

    @Test
    fun voidedOrdersBecomeOneVoidedTicketPlacedFirst() {
        // Two voided orders: O9 shows as B-2 and carries E9, while A-1's empty display id falls
        // back to its order id. Sorted, A-1 comes before B-2.
        val body = response(
            """{"tickets":[{"ticket_id":"T1","order_id":"O1"}],
               "voided_orders":[{"order_id":"O9","display_order_id":"B-2","encoded_order_id":"E9","order_status":"VOIDED"},
                                {"order_id":"A-1","display_order_id":""}]}"""
        )

        // Changes body in place, so the results are read back from body.tickets.
        HostVoidedOrderAdder(hostEvent, VoidTicketMapper()).setupTicketAsVoidedOrderIfNeeded(body)

        val tickets = body.tickets!!
        assertEquals(2, tickets.size)
        val voided = tickets[0]
        assertTrue(voided.isVoidedOrder)
        // The ids the member knows the orders by (display id, else order id), sorted.
        assertEquals("voided:A-1,B-2", voided.mTicketId)
        // The encoded id comes from O9, the only voided order that has one.
        assertEquals("E9", voided.mEncodedOrderId)
        assertEquals("G1", voided.mEventId)
        assertEquals("T1", tickets[1].mTicketId)
        assertFalse(tickets[1].isVoidedOrder)
    }

    @Test
    fun aResponseWithNoTicketListGetsOneHoldingTheVoidedTicket() {
        // tickets is null here, so the adder must create the list rather than add to an existing
        // one.
        val body = response("""{"tickets":null,"voided_orders":[{"order_id":"O5"}]}""")

        HostVoidedOrderAdder(hostEvent, VoidTicketMapper()).setupTicketAsVoidedOrderIfNeeded(body)

        assertEquals(listOf("voided:O5"), body.tickets!!.map { it.mTicketId })
    }

    @Test
    fun ticketFieldsReadAsTheScreensUseThem() {
        val ticket = response(
            """{"tickets":[{"ticket_id":"T1","ticket_type":"SEASON_TICKET","delivery":{"type":"WILLCALL","barcode_format":"PDF_417"},
               "account_groups":["club"]}]}"""
        ).tickets!!.single()

        // This season ticket with WILLCALL delivery reads as isSuperbowl.
        assertTrue(ticket.isSuperbowl)
        assertEquals(TmxEventTicketsResponseBody.Delivery.BarcodeFormat.PDF_417, ticket.mDelivery?.barcodeFormat)
        // account_groups comes through as a plain list of its strings.
        assertEquals(listOf("club"), ticket.accountGroups)
        assertEquals(TmxEventTicketsResponseBody.EventTicket.TicketType.SeasonTicket, ticket.mTicketType)
    }

    @Test
    fun barcodePagesShowOnlyTicketsStillHeldAndCompletedWillCallOnes() {
        val tickets = response(
            """{"tickets":[
                 {"ticket_id":"SOLD","posting_status":"SOLD","delivery":{"barcode":"1"}},
                 {"ticket_id":"HELD","delivery":{"barcode":"2"}},
                 {"ticket_id":"SENT","transfer_status":"PENDING","delivery":{"barcode":"3"}},
                 {"ticket_id":"WILLCALL","transfer_status":"COMPLETE","order_status":"completed","delivery":{"type":"WILLCALL"}}]}"""
        ).tickets!!

        // SOLD, with its posting status, and SENT, with its pending transfer, drop out. HELD
        // stays, and so does WILLCALL, whose transfer is complete and whose order is completed.
        // The comparison uses sets, so order is not checked.
        val all = TmxTicketAccessModel(emptyList(), tickets, 0, filterForSuperbowlOnly = false)
        assertEquals(setOf("HELD", "WILLCALL"), all.availableTickets.map { it.mTicketId }.toSet())

        val willCallOnly = TmxTicketAccessModel(emptyList(), tickets, 0, filterForSuperbowlOnly = true)
        assertEquals(listOf("WILLCALL"), willCallOnly.availableTickets.map { it.mTicketId })
    }
}
