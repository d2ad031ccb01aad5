package com.allevan.ticketmaster.conditions

import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.ticketmaster.models.Ticket
import com.allevan.ticketmaster.models.Tickets
import conditionchecker.ConditionEvaluator
import core.AppUtils
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ticketstore.TicketmasterStore

/**
 * The tickets condition the app's Ticketmaster assembly registers, over the orders the tickets SDK
 * stored for the project: show, venue and day filters, the inclusive date range, and hasTickets.
 */
@RunWith(RobolectricTestRunner::class)
class TicketmasterTicketsConditionTest {

    @Test
    fun ticketsConditionFollowsTheStoredOrders() {
        val app = AppUtils.getApp()
        val condition = app.resolve<ConditionEvaluator>(TicketmasterTicketsCondition.key)
        fun holds(params: String) = condition.evaluate(Json.parseToJsonElement(params))

        // No orders yet: only "has no tickets" holds.
        assertFalse(holds("""{}"""))
        assertTrue(holds("""{"hasTickets":false}"""))

        TicketmasterStore(app.resolve<UrlPlaceholderResolver>().projectStore).tickets.set(
            Tickets(listOf(Ticket("Finals", "2026-02-15", "Arena"), Ticket("Skills", "2026-02-14", "Hall")))
        )
        assertTrue(holds("""{"show":"Finals","venue":"Arena"}"""))
        assertFalse(holds("""{"show":"Finals","venue":"Hall"}"""))
        assertTrue(holds("""{"between":{"date1":"2026-02-15","date2":"2026-02-20"}}"""))
        assertFalse(holds("""{"between":{"date1":"2026-02-16","date2":"2026-02-20"}}"""))
        // With hasTickets false it holds only when no ticket matches the filters.
        assertFalse(holds("""{"show":"Finals","hasTickets":false}"""))
    }
}
