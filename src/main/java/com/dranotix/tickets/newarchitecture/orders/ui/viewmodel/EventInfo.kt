/*
 * Header data for one event card, built by toEventUIItem from the domain Event, including its
 * extras and hide-view-tickets flags.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType

data class EventInfo(
    val id: String,
    val imageUrl: String,
    val dateTime: String?,
    val name: String,
    val venue: String,
    val orderAmount: Int,
    val sourceType: EventSourceType,
    val info: Info,
    val extrasEnabled: Boolean,
    val hideViewTickets: Boolean
)
