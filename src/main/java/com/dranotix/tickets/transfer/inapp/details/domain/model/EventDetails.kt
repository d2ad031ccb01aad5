/*
 * Carries one event's name, image link, venue, city and date, together with its tickets and its
 * counters for transfers and resales, as a plain value type.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * Every property is nullable and has no default, so a caller must pass each one, using null for
 * any value it lacks.
 */
data class EventDetails(
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean?,
    val ticketCount: Int?,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    val eventVenue: String?,
    val eventCity: String?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    val date: TmxEventListResponseBody.EventDate?)
