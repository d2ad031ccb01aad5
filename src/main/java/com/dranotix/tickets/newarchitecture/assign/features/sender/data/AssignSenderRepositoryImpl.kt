package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import android.net.Uri
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The cache and remote sources are internal rather than private, so code elsewhere in the module
 * can reach them; the contacts picker is used only by getContactDetails.
 */
internal class AssignSenderRepositoryImpl(
    internal val cache: AssignSenderCache,
    internal val remote: AssignSenderNetwork,
    private val contactsPicker: AssignSenderContactsPicker
) : AssignSenderRepository {

    override suspend fun getContactDetails(contactUri: Uri): ContactDetails? {
        return contactsPicker.getContactDetails(contactUri)
    }

    override suspend fun saveContact(contact: Contact) {
        cache.saveContact(contact.toData())
    }

    override suspend fun getRecentContacts(): List<Contact> {
        return cache.getContacts().map { it.toDomain() }
    }

    override suspend fun selectContact(contact: Contact) {
        // Selecting a contact stores it as the assignee in progress; confirmAssignee,
        // editRecipient and editAssignee read it back and return NoAssigneeTicketSelected when it
        // is absent.
        cache.saveAssigneeContact(contact.toData())
    }

    override suspend fun unselectContact() {
        cache.deleteAssigneeContact()
    }

    override suspend fun getAssigneeInProgressContact(): Contact? =
        cache.getAssigneeInProgressContact()?.toDomain()

    override suspend fun storeEvent(event: Event) {
        cache.storeEvent(event.toData())
    }

    override suspend fun getEvent(): Event = cache.getEvent().toDomain()

    override suspend fun getOwnerTicket(): Ticket? = cache.getOwnerTicket()?.toDomain()

    override suspend fun getAvailableTickets(): List<Ticket> =
        cache.getAllTickets().map { it.toDomain() }

    override suspend fun selectOwnerTicket(ticket: Ticket) {
        cache.saveOwnerTicket(ticket.toData())
    }

    override suspend fun getOwnerDependants(): List<Ticket> =
        cache.getOwnerDependantTickets().map { it.toDomain() }

    /**
     * Reads the flag from the event that getEvent maps out of the cache.
     */
    override suspend fun isAssignBulkCancelEnabled(): Boolean = getEvent().isBulkCancelEnabled

    override suspend fun getOwnerCanEdit(): Boolean = cache.getOwnerCanEdit()

    override suspend fun getOwnerCanCancel(): Boolean = cache.getOwnerCanCancel()

    /**
     * True only when some owner assignee has this ticket as its selected ticket and that
     * assignee's status is ACCEPTED; a null assignee list or no match yields a null status, which
     * compares false.
     */
    override suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean =
        cache.getOwnerAssignees()?.find { it.selectedTicket.id == ticket.id }?.status == AssigneeEntity.Status.ACCEPTED

    /**
     * Tickets an assignee can pick: every cached ticket not held by the owner (ticket and
     * dependants) or by any existing assignee (selected ticket and dependants), with no status
     * filter. Example: tickets A, B, C, D; the owner holds A with dependant B; one assignee holds
     * C; the result is D.
     */
    override suspend fun getTicketsForAssignee(): List<Ticket> {
        // owned tickets (owner) + tickets of assignees (including
        // dependants) are considered un-selectable
        val nonSelectableTickets =
            mutableSetOf<TicketEntity>().apply {
                // owner tickets
                cache.getOwnerTicket()?.let { add(it) }
                // orEmpty lets a null dependant list from the cache add nothing instead of
                // failing.
                addAll(cache.getOwnerDependantTickets().orEmpty())
                // Assignee's selected tickets and dependants
                cache.getOwnerAssignees()?.forEach {
                    add(it.selectedTicket)
                    it.dependantTickets?.let { d -> addAll(d) }
                }
            }

        // Exclusion compares ids rather than whole entities, so a cached copy that differs in
        // other fields is still excluded.
        return cache.getAllTickets()
            .filterNot { nonSelectableTickets.any { t -> t.id == it.id } }
            .map { it.toDomain() }
    }

    /**
     * Unlike getTicketsForAssignee, this also excludes the in-progress assignee ticket and its
     * dependants and keeps only AVAILABLE tickets. Example: tickets A to E, owner A, in-progress
     * selection C, existing assignee D, E not AVAILABLE; the result is B.
     */
    override suspend fun getTicketsForAssigneeDependants(): List<Ticket> {
        // owned tickets (owner + assignees) are considered un-selectable when adding dependants
        val nonSelectableTickets =
            mutableSetOf<TicketEntity>().apply {
                cache.getOwnerTicket()?.let { add(it) }
                addAll(cache.getOwnerDependantTickets().orEmpty())

                cache.getAssigneeSelectedTicket()?.let { add(it) }
                addAll(cache.getAssigneeDependantTickets().orEmpty())

                cache.getOwnerAssignees()?.forEach {
                    add(it.selectedTicket)
                    it.dependantTickets?.let { d -> addAll(d) }
                }
            }

        return cache.getAllTickets()
            .filter { it.status == TicketEntity.Status.AVAILABLE }
            .filterNot { nonSelectableTickets.any { t -> t.id == it.id } }
            .map { it.toDomain() }
    }

    /**
     * Owner dependants may be any AVAILABLE ticket except the owner ticket; assignee holdings are
     * not excluded here. With no owner ticket cached the id is null, so no ticket is excluded by
     * id.
     */
    override suspend fun getTicketsForOwnerDependants(): List<Ticket> {
        val ownerTicketId = cache.getOwnerTicket()?.id

        return cache.getAllTickets()
            .filter { it.status == TicketEntity.Status.AVAILABLE && it.id != ownerTicketId }
            .map { it.toDomain() }
    }

    override suspend fun selectAssigneeTicket(ticket: Ticket) {
        cache.saveAssigneeTicket(ticket.toData())
    }

    override suspend fun unselectOwner() {
        // Unselecting the owner resets the whole cached assign state, not only the owner ticket.
        cache.resetAssign()
    }

    override suspend fun unselectAssigneeTicket() {
        cache.deleteAssigneeTicket()
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgress) {
        cache.setAssignInProgress(assignInProgress.toData())
    }

    override suspend fun abortAssign() {
        cache.abort()
    }

    /**
     * Needs both a selected assignee ticket and an in-progress contact in the cache; otherwise it
     * returns NoAssigneeTicketSelected without a network call. The contact's info becomes either
     * email or phone by its type, the other staying null, and both are null if the type is
     * neither.
     */
    override suspend fun confirmAssignee(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError> {
        val selectedTicket = cache.getAssigneeSelectedTicket()
        val contact = cache.getAssigneeInProgressContact()
        if (selectedTicket == null || contact == null) {
            return BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
        }
        val dependantTicketsIds = dependantTickets.map { it.id }
        val email = contact.takeIf { it.type == ContactEntity.Type.MAIL }?.info
        val phone = contact.takeIf { it.type == ContactEntity.Type.PHONE }?.info
        return try {
            // The request runs on the IO dispatcher; an exception from it skips saveAssignee and
            // is turned into a generic error by the catch below.
            val response = withContext(Dispatchers.IO) {
                confirmAssigneeResponse(
                    dependantTicketIds = dependantTicketsIds,
                    selectedTicket = selectedTicket,
                    inProgressContact = contact,
                    email = email,
                    phone = phone
                )
            }
            // The assignee is saved with the dependants exactly as the caller passed them, mapped
            // to data entities.
            cache.saveAssignee(response, dependantTickets.map { it.toData() })
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    /**
     * Picks the first owner assignee whose contact maps to a domain Contact equal to the given
     * one, returning null when none matches. The candidate list puts that assignee's selected
     * ticket first, then its dependants, then the untaken tickets; untaken tickets exclude every
     * assignee's holdings, so the assignee's own tickets appear once.
     */
    override suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3? {
        val assignee = cache.getOwnerAssignees()
            ?.firstOrNull { it.contact?.toDomain() == contact } ?: return null
        val dependants = assignee.dependantTickets?.map { it.toDomain() }.orEmpty()
        val selected = assignee.selectedTicket.toDomain()
        val list = listOf(selected) + dependants + getUntakenTickets()
        return EditStep3(
            list,
            selected,
            dependants,
            getUntakenTickets()
        )
    }

    override suspend fun getAssignees(): List<Assignee> =
        cache.getOwnerAssignees().map { it.toDomain() }

    override suspend fun editContact(editedContact: Contact) {
        cache.editContact(editedContact.toData())
    }

    /**
     * True when no in-progress contact or info is cached, when the assignee list is null, or when
     * no existing assignee's contact info matches ignoring case. Example: current info "abc" and
     * an assignee with "ABC" gives false.
     */
    override suspend fun hasAssigneeNeverBeenSelected(): Boolean =
        cache.getAssigneeInProgressContact()?.info?.let { currentInfo ->
            cache.getOwnerAssignees()
                ?.none { it.contact?.info.equals(currentInfo, ignoreCase = true) }
        } ?: true

    /**
     * Requires the assignee ticket and in-progress contact, then the owner ticket, each missing
     * one giving its own specific error before any remote call. A cached assign operation for the
     * selected assignee ticket is a precondition as well.
     */
    override suspend fun editRecipient(
        dependantTickets: List<Ticket>,
        sendOne: Boolean
    ): BaseResult<AssignOperationEntity, AssignSenderError> {
        val assigneeSelectedTicket = cache.getAssigneeSelectedTicket()
        val assigneeInProgressContact = cache.getAssigneeInProgressContact()
        if (assigneeSelectedTicket == null || assigneeInProgressContact == null) {
            return BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
        }
        val assigneeEmail = assigneeInProgressContact.takeIf { it.type == ContactEntity.Type.MAIL }?.info
        val assigneePhone = assigneeInProgressContact.takeIf { it.type == ContactEntity.Type.PHONE }?.info
        if (cache.getOwnerTicket() == null) {
            return BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)
        }
        val isArchtics = assigneeSelectedTicket.isArchtics
        val assignOperationId = cache.getAssigneeAssignOperation(assigneeSelectedTicket.id)!!.id
        val eventId = cache.getEventId()
        val result = remote.editRecipient(
            isArchtics,
            assignOperationId,
            eventId,
            assigneeEmail,
            assigneePhone,
            assigneeInProgressContact.firstName,
            assigneeInProgressContact.lastName,
            assigneeSelectedTicket.id,
            dependantTickets.map { it.id },
            sendOne
        )
        // The cache changes only for a Success result; error results are returned unchanged. With
        // sendOne the dependants go to releaseAssigneeDependants, otherwise the assignee is saved
        // again with them.
        if (result is BaseResult.Success) {
            val dependantTicketsData = dependantTickets.map { it.toData() }
            if (sendOne) {
                cache.releaseAssigneeDependants(result.value, dependantTicketsData)
            } else {
                cache.saveAssignee(result.value, dependantTicketsData)
            }
        }
        return result
    }

    /**
     * A group admin may edit without an owner ticket; anyone else gets NoOwnerTicketSelected when
     * none is cached. The cached assignee is then saved with the response and the new dependant
     * list, while previousDependantTickets is only sent to the remote call.
     */
    override suspend fun editAssignee(
        isGroupAdmin: Boolean,
        previousDependantTickets: List<Ticket>,
        newDependantTickets: List<Ticket>
    ): BaseResult<Unit, AssignSenderError> =
        withContext(Dispatchers.IO) {
            val newOwnerTicket = cache.getAssigneeSelectedTicket()
            val newAssignee = cache.getAssigneeInProgressContact()
            if (newOwnerTicket == null || newAssignee == null) {
                // return@withContext leaves only the withContext block, whose value becomes the
                // function's result.
                return@withContext BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
            }
            val assigneeEmail = newAssignee.takeIf { it.type == ContactEntity.Type.MAIL }?.info
            val assigneePhone = newAssignee.takeIf { it.type == ContactEntity.Type.PHONE }?.info
            val ownerTicket = cache.getOwnerTicket()
            // if group admin, no need to have owner ticket selected
            if (!isGroupAdmin && ownerTicket == null) {
                return@withContext BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)
            }
            val isArchtics = newOwnerTicket.isArchtics
            val assignOperationId = cache.getAssigneeAssignOperation(newOwnerTicket.id)!!.id
            val eventId = cache.getEventId()
            val response = remote.editAssignee(
                isArchtics,
                assignOperationId,
                eventId,
                assigneeEmail,
                assigneePhone,
                newAssignee.firstName,
                newAssignee.lastName,
                newOwnerTicket.id,
                previousDependantTickets.map { it.id },
                newDependantTickets.map { it.id }
            )
            cache.saveAssignee(
                response,
                newDependantTickets.map { dep -> dep.toData() })
            Unit.toSuccessResult()
        }

    /**
     * Cancels through the assign operation cached for this ticket. A response that is not
     * successful yields NetworkError and leaves the cache as is; success removes the assignee for
     * that ticket from the cache. Any exception in the block becomes a generic error.
     */
    override suspend fun deleteAssignee(ticket: Ticket): BaseResult<Unit, AssignSenderError> =
        try {
            val isArchtics = ticket.isArchtics
            val eventId = cache.getEventId()
            val assignOperationId = cache.getAssigneeAssignOperation(ticket.id)!!.id
            val response = remote.cancelAssigneeTickets(isArchtics, eventId, assignOperationId)
            if (!response.isSuccessful) {
                BaseResult.NetworkError()
            } else {
                cache.deleteAssignee(ticket.toData())
                Unit.toSuccessResult()
            }
        } catch (e: Exception) {
            e.toGenericError()
        }

    /**
     * Cancels the owner's assign operation and releases the owner ticket and its dependants.
     * - when the user is owner => the whole assign is reset in the cache
     * - when the user is group admin => only the owner ticket is reset, if any
     */
    override suspend fun resetOwner(isGroupAdmin: Boolean): BaseResult<Unit, AssignSenderError> =
        try {
            // Only the remote cancel runs on IO; if it throws, the catch returns a generic error
            // before any ticket is released or state reset.
            withContext(Dispatchers.IO) {
                // With no owner ticket cached the flag is false.
                val isArchtics = cache.getOwnerTicket()?.isArchtics == true
                remote.cancelOwnerTickets(
                    isArchtics,
                    cache.getEventId(),
                    cache.getOwnerAssignOperation()!!.id
                )
            }
            // The release list is read from the cache before the reset steps below run.
            val tickets = mutableSetOf<TicketEntity>()
                .apply {
                    // add owner tickets
                    cache.getOwnerTicket()?.let { add(it) }
                    addAll(cache.getOwnerDependantTickets().orEmpty())
                }

            cache.releaseTickets(tickets.toList())

            if (isGroupAdmin.not()) {
                // owner: reset the whole assign
                cache.resetAssign()
            } else {
                // group admin: only reset the owner ticket
                if (cache.getOwnerTicket() != null) {
                    cache.resetOwnerTicket()
                }
            }
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }

    /**
     * Without a cached owner ticket it returns NoOwnerTicketSelected and sends nothing. After the
     * request returns, the response and the given dependants are saved as the owner's dependants.
     */
    override suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError> {
        val selectedTicket = cache.getOwnerTicket()
            ?: return BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)
        return try {
            val response = withContext(Dispatchers.IO) {
                confirmOwnerTicketsResponse(
                    dependantTickets = dependantTickets,
                    ownerTicket = selectedTicket
                )
            }
            cache.saveOwnerDependantTickets(response, dependantTickets.map { it.toData() })
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    /**
     * Success is returned even when the let block is skipped. Old dependants are released only
     * after the remote edit returns, so a thrown request keeps them. Example: previous B and C
     * with new C and D releases B and saves C and D.
     */
    override suspend fun editOwnerTickets(
        previousDependantTickets: List<Ticket>,
        newDependantTickets: List<Ticket>
    ): BaseResult<Unit, AssignSenderError> =
        try {
            // without an owner ticket there is nothing to edit
            cache.getOwnerTicket()?.let { ownerTicket ->
                val response = withContext(Dispatchers.IO) {
                    editOwnerTicketsResponse(
                        ownerTicket = ownerTicket,
                        previousDependantTickets = previousDependantTickets,
                        newDependantTickets = newDependantTickets
                    )
                }
                // release the previous dependants that are no longer selected
                releaseOwnerDependantTickets(previousDependantTickets, newDependantTickets)
                cache.saveOwnerDependantTickets(response, newDependantTickets.map { it.toData() })
            }
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }

    /**
     * Same exclusion as getTicketsForAssignee: owner ticket, owner dependants and every assignee's
     * selected and dependant tickets, with no status filter. The in-progress assignee selection is
     * not excluded.
     */
    override suspend fun getUntakenTickets(): List<Ticket> {
        // owned tickets (owner + assignees) are considered un-selectable when adding dependants
        val nonSelectableTickets =
            mutableSetOf<TicketEntity>().apply {
                // owner tickets
                cache.getOwnerTicket()?.let { add(it) }
                addAll(cache.getOwnerDependantTickets().orEmpty())
                cache.getOwnerAssignees()?.forEach {
                    add(it.selectedTicket)
                    it.dependantTickets?.let { d -> addAll(d) }
                }
            }

        return cache.getAllTickets()
            .filterNot { nonSelectableTickets.any { t -> t.id == it.id } }
            .map { it.toDomain() }
    }

    /**
     * Differs from getUntakenTickets in two ways: it excludes the in-progress assignee ticket and
     * dependants, and for existing assignees only their dependants are excluded, so their selected
     * tickets stay listed. Example: tickets A to D, owner A, an assignee holding C with dependant
     * D; the result is B and C.
     */
    override suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket> {
        // owned tickets (owner + assignees) are considered un-selectable when adding dependants
        val nonSelectableTickets =
            mutableSetOf<TicketEntity>().apply {
                // owner tickets
                cache.getOwnerTicket()?.let { add(it) }
                addAll(cache.getOwnerDependantTickets().orEmpty())
                cache.getAssigneeSelectedTicket()?.let { add(it) }
                addAll(cache.getAssigneeDependantTickets().orEmpty())
                cache.getOwnerAssignees()?.forEach {
                    it.dependantTickets?.let { d -> addAll(d) }
                }
            }

        return cache.getAllTickets()
            .filterNot { nonSelectableTickets.any { t -> t.id == it.id } }
            .map { it.toDomain() }
    }

    /**
     * Cancels the owner's assign operation in one remote call, then releases every held ticket
     * except those listed as failures and resets the assign state even when some failed. Example:
     * held A, B, C with failures {B} releases A and C and returns BulkCancelPartialFailure({B}). A
     * cached owner assign operation is a precondition.
     */
    override suspend fun bulkCancelTickets(): BaseResult<Unit, AssignSenderError> {

        val isArchtics = cache.getOwnerTicket()?.isArchtics == true
        val eventId = cache.getEventId()
        val assignOperation = cache.getOwnerAssignOperation()!!

        val bulkCancelResult = remote.bulkCancelTickets(isArchtics, eventId, assignOperation.id)

        // A null failure list counts as no failures, which leads to a success result.
        val failuresId = bulkCancelResult.assignIdsFailures.orEmpty().toSet()

        val tickets = mutableSetOf<TicketEntity>()
            .apply {
                // add owner tickets
                cache.getOwnerTicket()?.let { add(it) }
                addAll(cache.getOwnerDependantTickets().orEmpty())
                // add assignees tickets
                cache.getOwnerAssignees()?.forEach { add(it.selectedTicket) }
                cache.getOwnerAssignees()?.forEach { it.dependantTickets?.let { d -> addAll(d) } }
            }.filter { failuresId.contains(it.id).not() }

        cache.releaseTickets(tickets)
        cache.resetAssign()

        return if(failuresId.isEmpty()){
            Unit.toSuccessResult()
        } else BaseResult.SpecificError(AssignSenderError.BulkCancelPartialFailure(failuresId))
    }

    // Releases the previous dependant tickets that are not part of the new ones
    private suspend fun releaseOwnerDependantTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ) {
        // A null previous list releases nothing; a null new list releases every previous ticket.
        // Matching is by id.
        previousDependantTickets?.let {
            val idsNew =
                newDependantTickets?.map { ticket -> ticket.id }?.toSet() ?: emptySet()
            val ticketsToMakeAvailable =
                it.filterNot { ticket -> ticket.id in idsNew }
            cache.releaseTickets(ticketsToMakeAvailable.map { ticket -> ticket.toData() })
        }
    }
}
