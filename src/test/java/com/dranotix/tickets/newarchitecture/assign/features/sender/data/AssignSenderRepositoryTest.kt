/*
 * Runs the real AssignSenderRepositoryImpl over a real AssignSenderCacheImpl, with object
 * expressions for the network, the PSDKBridge, the contacts preferences and the contacts picker.
 * The network object writes a line to calls for assignToOwner and cancelOwnerTickets, and throws
 * through error for every other method. Both tests first store event E1 with tickets t1 to t3. The
 * first selects t1 as owner, confirms t2 as its dependant and then resets; the second confirms
 * without an owner. Each test checks both the recorded calls and what the repository's getters
 * report afterwards.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** The owner step of the assign sender flow through the repository and its in-memory cache. */
class AssignSenderRepositoryTest {

    /**
     * JUnit builds a new test-class instance for each test method, so every test starts with an
     * empty list and a fresh cache.
     */
    private val calls = mutableListOf<String>()

    // Stand-in for the assign service: records what the repository sends.
    private val network = object : AssignSenderNetwork {
        // The dependant ids are written with List's toString, giving "[t2]" for one id.
        override suspend fun assignToOwner(isArchtics: Boolean, eventId: String, ownerTicketId: String, dependantTicketIds: List<String>): AssignOperationEntity {
            calls += "owner $eventId $ownerTicketId $dependantTicketIds"
            // The operation id op1 is what the later cancel is expected to send back.
            return AssignOperationEntity(id = "op1", url = "")
        }
        // error throws IllegalStateException, and its Nothing type fits any declared return type,
        // so any use of these methods fails the test.
        override suspend fun assignToAssignee(isArchtics: Boolean, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, dependantTicketIds: List<String>) = error("unused")
        override suspend fun editAssignee(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, previousDependantTicketIds: List<String>, newDependantTicketIds: List<String>) = error("unused")
        override suspend fun editOwnerAssign(isArchtics: Boolean, assignId: String, eventId: String, ownerTicketId: String, previousDependantTicketIds: List<String>, newDependantTicketIds: List<String>) = error("unused")
        override suspend fun editRecipient(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, dependantTicketIds: List<String>, sendOne: Boolean) = error("unused")
        override suspend fun bulkCancelTickets(isArchtics: Boolean, eventId: String, assignId: String): BulkCancelOperationEntity = error("unused")
        // Records the event and operation ids; the reset check expects op1, the id from
        // assignToOwner.
        override suspend fun cancelOwnerTickets(isArchtics: Boolean, eventId: String, assignId: String) {
            calls += "cancel $eventId $assignId"
        }
        override suspend fun cancelAssigneeTickets(isArchtics: Boolean, eventId: String, assignId: String): Response<Unit?> = error("unused")
    }

    private val bridge = object : PSDKBridge {
        override fun getCurrentUser() = CurrentUser(email = "owner@example.com", phone = null)
        override fun formatDateTimeToGivenPattern(pattern: String, datetime: String?) = error("unused")
        override fun getRetrofit() = error("unused")
        override fun openTicketsScreenByEvent(eventId: String) = Unit
        override fun getAssignFlowLearnMoreURL(): String? = null
        override fun initialize(member: TMMemberInfo) = Unit
    }

    private val prefs = object : ContactsPrefsManager {
        // No stored contacts JSON is offered to the contacts source.
        override val contactsJson: String? = null
        override fun getContactsFromJson(jsonStr: String) = error("unused")
        // Contact writes are dropped.
        override fun storeContact(contacts: ContactsCache) = Unit
    }

    /**
     * Each test instance gets its own sources, so nothing stored by one test reaches another.
     */
    private val cache = AssignSenderCacheImpl(TicketsSource(), AssignSource(), ContactsSource(CurrentUserRepository(bridge), prefs))
    private val repository = AssignSenderRepositoryImpl(cache, network, object : AssignSenderContactsPicker {
        override suspend fun getContactDetails(contactUri: android.net.Uri) = null
    })

    private fun ticket(id: String) = TicketEntity(id, "Seat $id", TicketEntity.Status.AVAILABLE, TicketEntity.Status.AVAILABLE, false, false)
    /**
     * The one-argument call resolves to this helper and the six-argument call inside it to the
     * Ticket constructor, so it does not recurse.
     */
    private fun Ticket(id: String) = Ticket(id, "Seat $id", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, false)

    private fun storeEvent() = runBlocking {
        // E1 holds t1, t2 and t3; the owner tests draw both the owner ticket and its dependants
        // from them.
        cache.storeEvent(EventEntity("E1", "Game", false, false, false, true, listOf(ticket("t1"), ticket("t2"), ticket("t3")), true))
    }

    @Test
    fun confirmingTheOwnerSendsItsDependantsAndTakesThemOutOfTheUntakenTickets() = runBlocking {
        storeEvent()
        repository.selectOwnerTicket(Ticket("t1"))

        val result = repository.confirmOwnerTickets(listOf(Ticket("t2")))

        assertTrue(result is BaseResult.Success)
        // Exactly one network call: the owner ticket t1 with dependants [t2] for event E1.
        assertEquals(listOf("owner E1 t1 [t2]"), calls)
        assertEquals(listOf("t2"), repository.getOwnerDependants().map { it.id })
        // t1 is the owner's ticket and t2 its dependant, which leaves only t3 untaken.
        assertEquals(listOf("t3"), repository.getUntakenTickets().map { it.id })

        // Resetting as the owner cancels the stored operation and clears the owner step.
        assertTrue(repository.resetOwner(isGroupAdmin = false) is BaseResult.Success)
        // The cancel carries op1, the id assignToOwner returned, so the repository must have kept
        // it from the confirmation.
        assertEquals("cancel E1 op1", calls.last())
        assertNull(repository.getOwnerTicket())
    }

    @Test
    fun confirmingWithoutAnOwnerTicketIsAnErrorAndSendsNothing() = runBlocking {
        storeEvent()

        // selectOwnerTicket is never called in this test, so no owner ticket is set.
        val result = repository.confirmOwnerTickets(listOf(Ticket("t2")))

        assertEquals(BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected), result)
        // The error comes before any network call.
        assertTrue(calls.isEmpty())
    }
}
