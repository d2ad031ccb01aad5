/*
 * Gson model of an event image, giving its pixel size and url.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

data class EventImage(
    val height: Int,
    val width: Int,
    val url: String,
)
