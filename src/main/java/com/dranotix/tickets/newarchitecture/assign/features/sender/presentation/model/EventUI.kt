/*
 * Describes an event and its tickets for the sender flow, and converts it to the domain Event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventUI(
    val id: String,
    val name: String,
    val isBulkCancelEnabled: Boolean,
    val isGroupAdmin: Boolean,
    val shouldUseAlternateDependentMessage: Boolean,
    val isTransferEnabled: Boolean,
    val tickets: List<TicketUI>,
    val assignToDependentEnabled: Boolean
) : Parcelable

/**
 * Three flags come from the tickets, not from this object's fields of the same names. Group admin
 * and alternate message are true if any ticket has them, while dependent assign needs all tickets
 * to have it. With no tickets, that gives false, false and true.
 */
fun EventUI.toDomain(): Event = Event(
    id,
    name,
    isBulkCancelEnabled,
    tickets.any { it.isGroupAdmin },
    tickets.any { it.shouldUseAlternateDependentMessage },
    isTransferEnabled,
    tickets.map { it.toDomain() },
    tickets.all { it.assignToDependentEnabled }
)
