package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Null lists and optional objects stay null rather than becoming empty, so an absent value stays
 * distinct from an empty one. selectedTicket is mapped with no null check.
 */
fun AssignInProgressUI.toDomain(): AssignInProgress {
    return AssignInProgress(
        assignOperation = assignOperation?.let { assignOperationUI ->
            AssignOperation(assignOperationUI.id, assignOperationUI.url)
        },
        ownerTicket = ownerTicket?.toDomain(),
        ownerDependantTickets = ownerDependantTickets?.map { it.toDomain() },
        assignees = assignees?.map { assignee ->
            Assignee(
                contact = assignee.contact?.let { contact ->
                   Contact(contact.firstName, contact.lastName, contact.info, when(contact.type){
                       // With no else branch, a new ContactUI type will not compile until it gets
                       // a domain mapping here.
                       AssignInProgressUI.ContactUI.Type.PHONE -> Contact.Type.PHONE
                       AssignInProgressUI.ContactUI.Type.MAIL -> Contact.Type.MAIL
                   })
                },
                selectedTicket = assignee.selectedTicket.toDomain(),
                status = when(assignee.status){
                    // The same applies to statuses: each UI status needs a matching domain value.
                    AssignInProgressUI.AssigneeUI.Status.PENDING -> Assignee.Status.PENDING
                    AssignInProgressUI.AssigneeUI.Status.ACCEPTED -> Assignee.Status.ACCEPTED
                },
                dependantTickets = assignee.dependantTickets?.map { it.toDomain()  },
                assignOperation = assignee.assignOperation?.let { assignOperationUI ->
                    AssignOperation(assignOperationUI.id, assignOperationUI.url)
                },
                canCancel = assignee.canCancel,
                canEdit = assignee.canEdit,
            )
        },
        ownerCanCancel = ownerCanCancel,
        ownerCanEdit = ownerCanEdit
    )
}
