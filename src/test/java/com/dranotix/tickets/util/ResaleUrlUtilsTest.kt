package com.dranotix.tickets.util

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import org.junit.Assert.assertEquals
import org.junit.Test

/** Resale: a ticket listed as a group of seats stands for one id per seat; other ids pass as they are. */
class ResaleUrlUtilsTest {
    @Test
    fun aGroupListingExpandsToOneIdPerSeat() {
        val tickets = listOf(
            EventTicket(mTicketId = "a.b.c.10", mResaleListedCount = 3),
            EventTicket(mTicketId = "a.b.7", mResaleListedCount = 2),
            EventTicket(mTicketId = "x.y.z.1", mResaleListedCount = 1),
        )
        assertEquals(listOf("a.b.c.10", "a.b.c.11", "a.b.c.12", "a.b.7", "x.y.z.1"), ResaleUrlUtils.getTicketIds(tickets))
    }
}
