/*
 * Event image size and URL; toData turns a null url into an empty string.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.model

data class EventImage(
    val height: Int,
    val width: Int,
    val url: String?
)
