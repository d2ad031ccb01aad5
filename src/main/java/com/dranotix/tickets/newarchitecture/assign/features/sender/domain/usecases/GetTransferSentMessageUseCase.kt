/*
 * Picks the message for a sent transfer. An update always gives the fixed UpdatedAssign. Otherwise
 * the repository's first assignee supplies the contact type and display name for NewAssign.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class GetTransferSentMessageUseCase(
    private val repository: AssignSenderRepository
) {

    sealed class TransferSentMessage {
        object UpdatedAssign : TransferSentMessage()
        data class NewAssign(val contactType: Contact.Type?, val contactName: String) :
            TransferSentMessage()
    }

    /**
     * isUpdate defaults to false, so a bare call asks the repository. When it is true, the
     * repository is never called.
     */
    suspend operator fun invoke(isUpdate: Boolean = false): TransferSentMessage {
        return if (isUpdate) TransferSentMessage.UpdatedAssign
        else repository.getAssignees()?.firstOrNull()?.contact.let {
            TransferSentMessage.NewAssign(
                contactType = it?.type,
                contactName = it?.let { contact -> "${contact.firstName} ${contact.lastName}" }
                    ?: "-"
            )
        }

    }
}
