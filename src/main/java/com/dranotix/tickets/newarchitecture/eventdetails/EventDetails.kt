/*
 * Maps the event details part of the tickets response into a serializable domain model, whose
 * defaults fill in fields missing from serialized input.
 */
package com.dranotix.tickets.newarchitecture.eventdetails

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import kotlinx.serialization.Serializable

@Serializable
data class EventDetails(
    val useAlternateDependentMessaging: Boolean = false,
    val assignToDependentEnabled: Boolean = true,
)

internal fun TmxEventTicketsResponseBody.EventDetailsResponse.toDomain() = EventDetails(
    useAlternateDependentMessaging = assignUseAlternateDependentMessaging,
    assignToDependentEnabled = assignToDependentEnabled,
)
