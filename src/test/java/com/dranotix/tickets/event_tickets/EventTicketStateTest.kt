/*
 * Parses single tickets with a plain Gson into TmxEventTicketsResponseBody.EventTicket and checks
 * two parts of a ticket's state: the section label override and delayed delivery.
 */
package com.dranotix.tickets.event_tickets

import com.google.gson.Gson
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A ticket's state as the tickets response gives it: suppressed seat labels and delayed delivery. */
class EventTicketStateTest {
    /**
     * A plain Gson instance, so only the annotations on the model classes decide the field
     * mapping.
     */
    private val gson = Gson()

    private fun ticket(json: String) = gson.fromJson(json, TmxEventTicketsResponseBody.EventTicket::class.java)

    @Test
    fun suppressedSectionLabelIsReadUnderTheNamesItsReadersUse() {
        // The JSON keys label and suppress land in mValue and mSuppressed.
        val ticket = ticket("""{"ticket_id":"T1","section_label_override":{"label":"Floor","suppress":true}}""")

        assertEquals("Floor", ticket.mSectionLabelOverride?.mValue)
        assertEquals(true, ticket.mSectionLabelOverride?.mSuppressed)
    }

    @Test
    fun delayedTicketCountsDownOnlyOnceItHasADeliveryDate() {
        // DELAYED with no delivery_date counts as delayed, with nothing to count down.
        val undated = ticket("""{"ticket_id":"T2","delivery":{"status":"DELAYED"}}""")
        assertTrue(undated.isInDelayedStatus())
        assertEquals(0L, undated.durationToDeliveryDate)

        val tomorrow = ZonedDateTime.now(ZoneOffset.UTC).plusDays(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val dated = ticket("""{"ticket_id":"T3","delivery":{"status":"DELAYED","delivery_date":"$tomorrow"}}""")
        // With a future delivery_date, the ticket no longer reports as delayed and has time left
        // until delivery.
        assertFalse(dated.isInDelayedStatus())
        assertTrue(dated.durationToDeliveryDate > 0L)

        // A delivery_date in the past gives 0, not a negative duration.
        val past = ticket("""{"ticket_id":"T4","delivery":{"status":"DELAYED","delivery_date":"2020-01-01T10:00:00Z"}}""")
        assertEquals(0L, past.durationToDeliveryDate)
    }
}
