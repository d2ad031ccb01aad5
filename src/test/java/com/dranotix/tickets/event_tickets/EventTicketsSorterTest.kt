package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import org.junit.Assert.assertEquals
import org.junit.Test

class EventTicketsSorterTest {

    private fun ticket(id: String, section: String, transfer: String? = null, posting: String? = null) =
        EventTicket(mTicketId = id, mSectionLabel = section, mTransferStatus = transfer, mPostingStatus = posting)

    @Test
    fun statusRanksFirstThenSectionTextThenSectionNumber() {
        val tickets = listOf(
            ticket("sold", "Floor 1", posting = "sold"),
            ticket("f12", "Floor 12"),
            ticket("sent", "Floor 1", transfer = "PENDING", posting = "POSTED"),
            ticket("f3", "Floor 3"),
        )

        // Regular tickets lead (section "Floor 3" before "Floor 12"), then a pending transfer
        // (SENT wins over its posting), then the sold one.
        assertEquals(listOf("f3", "f12", "sent", "sold"), tickets.sort().map { it.mTicketId })
    }
}
