/*
 * Holds the in-memory state of a ticket assignment flow: the event and its tickets with their
 * availability status, the owner's ticket with its dependants and operation, a list of saved
 * assignees, and one assignee being built. An assignee is built in steps: saveAssigneeTicket
 * starts it, saveAssigneeContact attaches a contact, and saveAssignee or releaseAssigneeDependants
 * merges it into the saved list and then clears it. Reads turn cache models into data entities
 * with toData, and writes turn entities into cache models with toCache. Contacts live in a
 * separate source that editContact and saveContact keep in step with the assignee being built.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache

class AssignSenderCacheImpl(
    private val ticketsSource: TicketsSource,
    private val assignSource: AssignSource,
    private val contactsSource: ContactsSource
) : AssignSenderCache {

    /**
     * Clears the assignment state first, then asks the tickets source to clear and reload its
     * default contents.
     */
    override suspend fun abort() {
        assignSource.clear()
        ticketsSource.clearAndLoadDefault()
    }

    /**
     * Only the first saved assignee whose selected ticket has the same id is affected. If none
     * matches, nothing changes. Otherwise its selected ticket and every dependant are marked
     * AVAILABLE before the assignee is removed from the list.
     */
    override suspend fun deleteAssignee(ticket: TicketEntity) {
        val assignee = assignSource.assignData.assignees?.find {
            it.selectedTicket.id == ticket.id
        }

        assignee?.let { assignee ->
            ticketsSource.update(assignee.selectedTicket, TicketCache.Status.AVAILABLE)
            assignee.dependantTickets?.forEach { dependant ->
                ticketsSource.update(dependant, TicketCache.Status.AVAILABLE)
            }

            assignSource.assignData = assignSource.assignData.copy(
                assignees = assignSource.assignData.assignees?.toMutableList()?.apply { remove(assignee) }
            )
        }
    }

    /**
     * Keeps the selected ticket, dependants and operation. Does nothing when no assignee is in
     * progress, because the copy runs on null.
     */
    override suspend fun deleteAssigneeContact() {
        assignSource.assigneeInProgress =
            assignSource.assigneeInProgress?.copy(contact = null)
    }

    /**
     * Drops the whole in-progress assignee, including its contact and dependants, because
     * saveAssigneeTicket is what creates it.
     */
    override suspend fun deleteAssigneeTicket() {
        assignSource.assigneeInProgress =
            null
    }

    /**
     * Does nothing unless the in-progress assignee has a contact. The stored contact is replaced
     * only if an equal one already exists in the contacts source, so a contact entered just for
     * this assignee is not added there. The edited contact is then always passed to
     * assignSource.updateContact.
     */
    override suspend fun editContact(editedContact: ContactEntity) {
        assignSource.assigneeInProgress?.contact?.let { assigneeContact ->
            if (contactsSource.get().any { it == assigneeContact }) {
                contactsSource.update(assigneeContact, editedContact.toCache())
            }
            assignSource.updateContact(editedContact.toCache())
        }
    }

    override suspend fun getAllTickets(): List<TicketEntity> = ticketsSource.tickets.map {
        it.toData()
    }

    /**
     * Callers must pass the id of a saved assignee's selected ticket whose operation is set,
     * otherwise the !! throws a NullPointerException.
     */
    override suspend fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity {
        val assignee = assignSource.assignData.assignees?.find {
            it.selectedTicket.id == ticketId
        }
        return assignee?.assignOperation?.toData()!!
    }

    /**
     * Returns an empty list when no assignee is in progress or it has no dependants yet.
     */
    override suspend fun getAssigneeDependantTickets(): List<TicketEntity> {
        return assignSource.assigneeInProgress?.dependantTickets?.map { it.toData() }.orEmpty()
    }

    override suspend fun getAssigneeInProgressContact(): ContactEntity? {
        return assignSource.assigneeInProgress?.contact?.toData()
    }

    override suspend fun getAssigneeSelectedTicket(): TicketEntity? {
        return assignSource.assigneeInProgress?.selectedTicket?.toData()
    }

    override suspend fun getContacts(): List<ContactEntity> = contactsSource.get().map {
        it.toData()
    }

    override suspend fun getEvent(): EventEntity {
        return ticketsSource.event.toData()
    }

    override suspend fun getEventId(): String {
        return ticketsSource.event.id
    }

    /**
     * saveOwnerDependantTickets or setAssignInProgress must have set the operation first,
     * otherwise the !! throws.
     */
    override suspend fun getOwnerAssignOperation(): AssignOperationEntity {
        return assignSource.assignData.assignOperationCache!!.toData()
    }

    override suspend fun getOwnerAssignees(): List<AssigneeEntity> {
        return assignSource.assignData.assignees?.map {
            it.toData()
        }.orEmpty()
    }

    override suspend fun getOwnerCanCancel(): Boolean {
        return assignSource.assignData.ownerCanCancel
    }

    override suspend fun getOwnerCanEdit(): Boolean {
        return assignSource.assignData.ownerCanEdit
    }

    override suspend fun getOwnerDependantTickets(): List<TicketEntity> {
        return assignSource.assignData.ownerDependantTickets?.map {
            it.toData()
        }.orEmpty()
    }

    override suspend fun getOwnerTicket(): TicketEntity? {
        return assignSource.assignData.ownerTicket?.toData()
    }

    /**
     * Every passed dependant is marked AVAILABLE, and the in-progress assignee is given the new
     * operation before it is merged into the saved list.
     */
    override suspend fun releaseAssigneeDependants(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>
    ) {
        dependantTickets?.forEach { dependant ->
            ticketsSource.update(
                dependant.toCache(),
                TicketCache.Status.AVAILABLE
            )
        }
        assignSource.assigneeInProgress =
            assignSource.assigneeInProgress?.copy(
                assignOperation = assignOperation.toCache()
            )

        // A saved entry with the same contact is replaced by the in-progress assignee with its
        // dependants emptied, so released tickets no longer belong to it. Example: saved [A with
        // contact c1] and in-progress X with contact c2 gives [A], X is not contained, so the
        // result is [A, X].
        assignSource.assigneeInProgress?.let { assignee ->
            // Replace the entry with the same contact and append the assignee if it is new
            val listWithAssigneeUpdated =
                (assignSource.assignData.assignees ?: listOf()).let { assignees ->
                    assignees.map { oldAssignee ->
                        if (oldAssignee.contact == assignee.contact) {
                            assignee.copy(dependantTickets = emptyList())
                        } else {
                            oldAssignee
                        }
                    }.toMutableList().apply {
                        if (!this.contains(assignee)) {
                            this.add(assignee)
                        }
                    }
                }

            assignSource.assignData = assignSource.assignData.copy(
                assignees = listWithAssigneeUpdated
            )
        }
        // Cleared in every case, so the next assignee must start again with saveAssigneeTicket.
        assignSource.assigneeInProgress = null
    }

    /**
     * Only changes ticket status. No assignee or owner data is touched.
     */
    override suspend fun releaseTickets(newDependantTickets: List<TicketEntity>) {
        newDependantTickets.forEach { dependant ->
            ticketsSource.update(
                dependant.toCache(),
                TicketCache.Status.AVAILABLE
            )
        }
    }

    /**
     * Resets only the assignment data. The in-progress assignee, tickets, event and contacts are
     * left as they are.
     */
    override suspend fun resetAssign() {
        assignSource.assignData = AssignData()
    }

    /**
     * The owner's dependants and operation stay, so only the ticket choice is undone.
     */
    override suspend fun resetOwnerTicket() {
        assignSource.assignData = assignSource.assignData.copy(ownerTicket = null)
    }

    override suspend fun saveAssignee(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>
    ) {
        // If no assignee is in progress, the copy yields null and the block below is skipped, so
        // nothing is saved.
        assignSource.assigneeInProgress = assignSource.assigneeInProgress?.copy(
            dependantTickets = dependantTickets?.map { it.toCache() },
            assignOperation = assignOperation.toCache()
        )

        // Same merge as in releaseAssigneeDependants, except the replacing entry keeps the given
        // dependants. Example: saved [A with contact c1, B with contact c2] and in-progress X with
        // contact c2 maps to [A, X with the given dependants].
        assignSource.assigneeInProgress?.let { assignee ->
            // Replace the entry with the same contact and append the assignee if it is new
            val listWithAssigneeUpdated =
                (assignSource.assignData.assignees ?: listOf()).let { assignees ->
                    assignees.map { oldAssignee ->
                        if (oldAssignee.contact == assignee.contact) {
                            assignee.copy(dependantTickets = dependantTickets?.map { it.toCache() })
                        } else {
                            oldAssignee
                        }
                    }.toMutableList().apply {
                        if (!this.contains(assignee)) {
                            this.add(assignee)
                        }
                    }
                }

            assignSource.assignData = assignSource.assignData.copy(
                assignees = listWithAssigneeUpdated
            )
        }
        // Cleared even when the merge was skipped, ending this assignee's editing step.
        assignSource.assigneeInProgress = null
    }

    /**
     * Has no effect unless saveAssigneeTicket has started an assignee, because the copy runs on
     * null.
     */
    override suspend fun saveAssigneeContact(contact: ContactEntity) {
        assignSource.assigneeInProgress = assignSource.assigneeInProgress?.copy(
            contact = contact.toCache()
        )
    }

    override suspend fun saveAssigneeTicket(ticket: TicketEntity) {
        // Starts a new assignee with only a ticket, discarding any contact, dependants or
        // operation from one still in progress.
        assignSource.assigneeInProgress = AssigneeCache(
            selectedTicket = ticket.toCache()
        )
    }

    override suspend fun saveContact(contact: ContactEntity) {
        // Duplicates are detected by equality of the cache form, so an equal contact is added only
        // once.
        if (!contactsSource.get().contains(contact.toCache())) {
            contactsSource.add(contact.toCache())
        }
    }

    override suspend fun saveOwnerDependantTickets(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>
    ) {
        // The operation and the dependant list are replaced together, which keeps
        // getOwnerAssignOperation and getOwnerDependantTickets consistent with each other.
        assignSource.assignData = assignSource.assignData.copy(
            assignOperationCache = assignOperation.toCache(),
            ownerDependantTickets = dependantTickets?.map { it.toCache() }
        )
    }

    override suspend fun saveOwnerTicket(ticket: TicketEntity) {
        assignSource.assignData = assignSource.assignData.copy(ownerTicket = ticket.toCache())
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity) {
        // Replaces all assignment data at once, including owner ticket, dependants, assignees and
        // the cancel and edit flags.
        assignSource.assignData = assignInProgress.toCache()
    }

    override suspend fun storeEvent(event: EventEntity) {
        // getEvent and getEventId read the stored event back through ticketsSource.event.
        ticketsSource.saveEvent(event.toCache())
    }
}
