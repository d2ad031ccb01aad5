/*
 * Event fields and ticket list, without ApiTicketDetails' assign, wallet and device-binding flags.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class LocalTicketDetails(
    val eventName: String,
    val eventId: String,
    val eventDetails: String,
    val eventImage: String?,
    val ticketInfoList: List<ApiTicketInfo>
)
