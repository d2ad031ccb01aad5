/*
 * Decodes a full invite-details JSON with kotlinx serialization and checks that each ticket's
 * "ticket_id" key lands in mTicketId.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** Invite details decode with kotlinx; their tickets keep the event tickets model's Gson names. */
class ApiPendingInviteDetailsTest {

    @Test
    fun ticketsInTheInviteDetailsAreReadUnderTheirGsonNames() {
        val json = """{"name":"Game","event_image":null,"venue":null,"streamingEvent":false,"ticket_count":1,
            "transferCount":null,"transferCompleteCount":null,"transferSentCount":null,"resaleCount":null,
            "resaleSoldCount":null,"event_date":null,"tickets":[{"ticket_id":"T-7"}]}"""

        // ignoreUnknownKeys skips any JSON key that the model doesn't declare, instead of failing
        // the decode.
        val details = Json { ignoreUnknownKeys = true }.decodeFromString(ApiPendingInviteDetails.serializer(), json)

        // tickets is nullable, hence the safe call; a single ticket with id T-7 is expected.
        assertEquals(listOf("T-7"), details.tickets?.map { it.mTicketId })
    }
}
