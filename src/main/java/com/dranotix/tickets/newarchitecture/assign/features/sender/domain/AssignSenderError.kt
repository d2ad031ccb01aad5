/*
 * Sealed set of sender failures; two cases carry data, either the contact already chosen or the
 * ticket ids whose bulk cancel failed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

sealed class AssignSenderError {
    data object NoOwnerTicketSelected : AssignSenderError()
    data class AssigneeHasAlreadyBeenSelected(val contact: Contact) : AssignSenderError()
    data object NoAssigneeTicketSelected : AssignSenderError()
    data class BulkCancelPartialFailure(val failedIds: Set<String>) : AssignSenderError()
}
