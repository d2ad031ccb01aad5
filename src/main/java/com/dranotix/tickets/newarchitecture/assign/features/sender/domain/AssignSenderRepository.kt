/*
 * Domain-level interface for the sender side of ticket assigning, working in domain models such as
 * Ticket, Contact and Event instead of data-layer entities. Its calls cover storing the event,
 * choosing the owner ticket and its dependants, picking a contact and the assignee's ticket, then
 * confirming, editing, cancelling or aborting. Calls that report an AssignSenderError return
 * BaseResult, while selection and lookup calls return plain values or null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import android.net.Uri
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3

interface AssignSenderRepository {
    suspend fun isAssignBulkCancelEnabled(): Boolean
    suspend fun storeEvent(event: Event)
    /**
     * Nullable here, unlike the cache getter, so callers must handle a missing event.
     */
    suspend fun getEvent(): Event?
    suspend fun getUntakenTickets(): List<Ticket>

    suspend fun getOwnerCanEdit(): Boolean
    suspend fun getOwnerCanCancel(): Boolean

    suspend fun selectOwnerTicket(ticket: Ticket)
    suspend fun getOwnerDependants(): List<Ticket>
    suspend fun getOwnerTicket(): Ticket?
    suspend fun unselectOwner()
    suspend fun resetOwner(isGroupAdmin: Boolean): BaseResult<Unit, AssignSenderError>

    suspend fun saveContact(contact: Contact)
    suspend fun getRecentContacts(): List<Contact>
    suspend fun selectContact(contact: Contact)
    suspend fun getAssigneeInProgressContact(): Contact?
    suspend fun unselectContact()
    suspend fun editContact(editedContact: Contact)

    suspend fun hasAssigneeNeverBeenSelected(): Boolean
    suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean
    suspend fun selectAssigneeTicket(ticket: Ticket)
    suspend fun getTicketsForAssignee(): List<Ticket>
    /**
     * The nullable result means callers must handle the case with no EditStep3 for that contact.
     */
    suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3?
    suspend fun unselectAssigneeTicket()
    suspend fun getTicketsForOwnerDependants(): List<Ticket>
    suspend fun getTicketsForAssigneeDependants(): List<Ticket>
    /**
     * Takes the assignee's ticket, as the cache's deleteAssignee does, and reports failure through
     * BaseResult.
     */
    suspend fun deleteAssignee(ticket: Ticket): BaseResult<Unit, AssignSenderError>
    suspend fun getAssignees(): List<Assignee>

    suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError>
    suspend fun confirmAssignee(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError>
    suspend fun abortAssign()
    /**
     * Takes both the previous and the new dependant lists, matching the network edit calls that
     * send both sets of ids.
     */
    suspend fun editAssignee(isGroupAdmin: Boolean, previousDependantTickets: List<Ticket>, newDependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError>
    suspend fun editOwnerTickets(previousDependantTickets: List<Ticket>, newDependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError>
    /**
     * The only method here that exposes a data-layer type, returning the AssignOperationEntity
     * inside the result.
     */
    suspend fun editRecipient(dependantTickets: List<Ticket>, sendOne: Boolean): BaseResult<AssignOperationEntity, AssignSenderError>
    suspend fun setAssignInProgress(assignInProgress: AssignInProgress)
    suspend fun getAvailableTickets(): List<Ticket>
    suspend fun bulkCancelTickets(): BaseResult<Unit, AssignSenderError>
    suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket>
    suspend fun getContactDetails(contactUri: Uri): ContactDetails?
}
