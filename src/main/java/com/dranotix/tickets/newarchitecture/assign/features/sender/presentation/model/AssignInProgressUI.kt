/*
 * Carries an assign under way as parcelable data and converts it to the domain model. The
 * conversion walks the tree from the top down. The owner's pending transfer and each assignee's
 * operation become AssignOperation, and contacts and tickets are mapped. The two UI enums map case
 * for case to their domain counterparts. Absent objects and lists stay null rather than turning
 * empty.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import kotlinx.parcelize.Parcelize

/**
 * The availability flags, which default to true, map straight across. The top-level ones become
 * ownerCanCancel and ownerCanEdit, and each assignee's become canCancel and canEdit. A missing
 * contact, dependants list or operation gives null in the domain object.
 */
fun AssignInProgressUI.toDomain(): AssignInProgress {
    return AssignInProgress(
        assignOperation = pendingTransfer?.let { assignOperationUI ->
            AssignOperation(assignOperationUI.operationId, assignOperationUI.operationName)
        },
        ownerTicket = me?.toDomain(),
        ownerDependantTickets = myDependants?.map { it.toDomain() },
        assignees = assignees?.map { assignee ->
            Assignee(
                contact = assignee.contact?.let { contact ->
                   Contact(contact.firstName, contact.lastName, contact.info, when(contact.type){
                       // This when has no else branch, so a new ContactUI.Type case stops
                       // compilation until it is mapped here. The same holds for the Status
                       // mapping below.
                       AssignInProgressUI.ContactUI.Type.PHONE -> Contact.Type.PHONE
                       AssignInProgressUI.ContactUI.Type.MAIL -> Contact.Type.MAIL
                   })
                },
                selectedTicket = assignee.mainTicket.toDomain(),
                status = when(assignee.status){
                    AssignInProgressUI.AssigneeUI.Status.PENDING -> Assignee.Status.PENDING
                    AssignInProgressUI.AssigneeUI.Status.ACCEPTED -> Assignee.Status.ACCEPTED
                },
                dependantTickets = assignee.dependantTickets?.map { it.toDomain()  },
                assignOperation = assignee.operation?.let { assignOperationUI ->
                    AssignOperation(assignOperationUI.operationId, assignOperationUI.operationName)
                },
                canCancel = assignee.isCancelAvailable,
                canEdit = assignee.isEditAvailable,
            )
        },
        ownerCanCancel = isCancelAvailable,
        ownerCanEdit = isEditAvailable
    )
}

/**
 * An assign already under way, as the tickets list builds it (tickets.assign.AssignExt) and hands
 * it to AssignSenderActivity in the intent for an EDIT flow. toDomain above turns it into the
 * flow's AssignInProgress.
 */
@Parcelize
data class AssignInProgressUI(
    val pendingTransfer: AssignOperationUI? = null,
    val me: TicketUI? = null,
    val myDependants: List<TicketUI>? = null,
    val assignees: List<AssigneeUI>? = null,
    val isCancelAvailable: Boolean = true,
    val isEditAvailable: Boolean = true,
) : Parcelable {

    /**
     * Both strings are copied unchanged into AssignOperation, for the owner's pending transfer and
     * for each assignee's operation alike.
     */
    @Parcelize
    data class AssignOperationUI(val operationId: String, val operationName: String) : Parcelable

    @Parcelize
    data class ContactUI(
        val firstName: String,
        val lastName: String,
        val info: String,
        val type: Type,
    ) : Parcelable {
        enum class Type { PHONE, MAIL }
    }

    /**
     * mainTicket and status are required, so every assignee yields a domain Assignee with a
     * selectedTicket and a status, even when its contact is null.
     */
    @Parcelize
    data class AssigneeUI(
        val contact: ContactUI? = null,
        val mainTicket: TicketUI,
        val status: Status,
        val dependantTickets: List<TicketUI>? = null,
        val operation: AssignOperationUI? = null,
        val isCancelAvailable: Boolean = true,
        val isEditAvailable: Boolean = true,
    ) : Parcelable {
        enum class Status { PENDING, ACCEPTED }
    }
}
