/*
 * Outcome of reassigning to the original recipient: success carries that contact, and failure
 * carries nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

sealed class AssignUpdateIncomplete {

    data class ReassignToOriginalRecipientSuccess(
        val contact: Contact
    ) : AssignUpdateIncomplete()

    object ReassignToOriginalRecipientFailed : AssignUpdateIncomplete()

}
