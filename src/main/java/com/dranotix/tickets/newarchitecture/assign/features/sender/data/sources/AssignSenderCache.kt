/*
 * Interface for the local store behind one sender-side assign flow: it holds the event, the
 * owner's ticket and its dependant tickets, saved contacts, the contact and ticket chosen for the
 * assignee in progress, and each assignee's assign operation. Callers write choices with the save
 * and set methods and read them back with the get methods. The delete, reset, release and abort
 * methods change or clear that state. Every member is a suspend function, so all access runs
 * inside coroutines.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

internal interface AssignSenderCache {
    suspend fun storeEvent(event: EventEntity)
    /**
     * getEventId and getEvent return non-null types, unlike the owner and assignee getters below,
     * so they have no null to signal that storeEvent has not run yet.
     */
    suspend fun getEventId(): String
    suspend fun getEvent(): EventEntity

    suspend fun saveOwnerTicket(ticket: TicketEntity)
    /**
     * The nullable return means callers must handle the case where no owner ticket is held.
     */
    suspend fun getOwnerTicket(): TicketEntity?

    suspend fun saveOwnerDependantTickets(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>)
    suspend fun getOwnerDependantTickets(): List<TicketEntity>

    suspend fun saveContact(contact: ContactEntity)
    suspend fun getContacts(): List<ContactEntity>
    suspend fun editContact(editedContact: ContactEntity)

    suspend fun saveAssigneeContact(contact: ContactEntity)
    suspend fun getAssigneeInProgressContact(): ContactEntity?
    suspend fun deleteAssigneeContact()

    suspend fun saveAssigneeTicket(ticket: TicketEntity)
    suspend fun getAssigneeSelectedTicket(): TicketEntity?
    suspend fun deleteAssigneeTicket()

    /**
     * saveAssignee and releaseAssigneeDependants both take an assign operation together with its
     * dependant tickets, so the tickets are stored or released alongside that operation.
     */
    suspend fun saveAssignee(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>)
    suspend fun releaseAssigneeDependants(assignOperation: AssignOperationEntity, dependantTickets: List<TicketEntity>)
    /**
     * Looks up an assignee's operation by ticket id and may return null.
     */
    suspend fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity?
    suspend fun getAssigneeDependantTickets(): List<TicketEntity>
    suspend fun deleteAssignee(ticket: TicketEntity)
    suspend fun resetAssign()

    suspend fun getAllTickets(): List<TicketEntity>
    suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity)
    suspend fun abort()
    suspend fun getOwnerAssignOperation(): AssignOperationEntity?
    suspend fun getOwnerAssignees(): List<AssigneeEntity>
    suspend fun getOwnerCanEdit(): Boolean
    suspend fun getOwnerCanCancel(): Boolean
    suspend fun releaseTickets(newDependantTickets: List<TicketEntity>)
    suspend fun resetOwnerTicket()
}
