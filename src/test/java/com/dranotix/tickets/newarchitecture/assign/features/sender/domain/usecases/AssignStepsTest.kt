/*
 * Walks steps 2 and 3 of the sender flow through its use cases. Each one is built over a single
 * real AssignSenderRepositoryImpl and AssignSenderCacheImpl, so every use case sees what earlier
 * ones left in the cache. ownerConfirmed stores event E1, checks that the flow starts on STEP_1,
 * and confirms t1 as owner with t2 as dependant. One test then confirms an assignee and reads the
 * step-3 rows and the accept message; the other edits the owner's dependants. The network object
 * records assignToAssignee and editOwnerAssign in calls, answers assignToOwner without recording,
 * and throws through error for the rest.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import android.app.Application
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
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Step 2 and 3 rules of the assign sender flow through its use cases, repository and cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssignStepsTest {

    /**
     * Empty at the start of each test. Since assignToOwner writes nothing here, calls holds only
     * what follows ownerConfirmed.
     */
    private val calls = mutableListOf<String>()

    // Stand-in for the assign service: records what is sent, answers with an operation.
    private val network = object : AssignSenderNetwork {
        override suspend fun assignToOwner(isArchtics: Boolean, eventId: String, ownerTicketId: String, dependantTicketIds: List<String>) =
            AssignOperationEntity(id = "own", url = "")
        override suspend fun assignToAssignee(isArchtics: Boolean, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, dependantTicketIds: List<String>): AssignOperationEntity {
            calls += "assign $email $assigneeTicketId $dependantTicketIds"
            // The returned url is the one the step-3 accept message is expected to carry.
            return AssignOperationEntity(id = "as1", url = "https://localhost/accept/as1")
        }
        override suspend fun editAssignee(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, previousDependantTicketIds: List<String>, newDependantTicketIds: List<String>) = error("unused")
        override suspend fun editOwnerAssign(isArchtics: Boolean, assignId: String, eventId: String, ownerTicketId: String, previousDependantTicketIds: List<String>, newDependantTicketIds: List<String>): AssignOperationEntity {
            // Written as the previous and new dependant id lists, joined by an arrow.
            calls += "edit owner $ownerTicketId $previousDependantTicketIds -> $newDependantTicketIds"
            return AssignOperationEntity(id = "own", url = "")
        }
        override suspend fun editRecipient(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, dependantTicketIds: List<String>, sendOne: Boolean) = error("unused")
        override suspend fun bulkCancelTickets(isArchtics: Boolean, eventId: String, assignId: String) = error("unused")
        override suspend fun cancelOwnerTickets(isArchtics: Boolean, eventId: String, assignId: String) = error("unused")
        override suspend fun cancelAssigneeTickets(isArchtics: Boolean, eventId: String, assignId: String) = error("unused")
    }

    private val bridge = object : PSDKBridge {
        // Only an email is set for the signed-in user.
        override fun getCurrentUser() = CurrentUser(email = "owner@example.com", phone = null)
        override fun formatDateTimeToGivenPattern(pattern: String, datetime: String?) = error("unused")
        override fun getRetrofit() = error("unused")
        override fun openTicketsScreenByEvent(eventId: String) = Unit
        override fun getAssignFlowLearnMoreURL(): String? = null
        override fun initialize(member: TMMemberInfo) = Unit
    }

    private val prefs = object : ContactsPrefsManager {
        override val contactsJson: String? = null
        override fun getContactsFromJson(jsonStr: String) = error("unused")
        override fun storeContact(contacts: ContactsCache) = Unit
    }

    private val cache = AssignSenderCacheImpl(TicketsSource(), AssignSource(), ContactsSource(CurrentUserRepository(bridge), prefs))
    private val repository = AssignSenderRepositoryImpl(cache, network, object : AssignSenderContactsPicker {
        override suspend fun getContactDetails(contactUri: android.net.Uri) = null
    })

    /**
     * The attended flag fills the fifth constructor argument, the one that the cached t4 has set.
     */
    private fun ticket(id: String, attended: Boolean = false) =
        Ticket(id, "Seat $id", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, attended, false)

    /**
     * A mail contact, so the assign call carries its email address.
     */
    private val friend = Contact("Ann", "Lee", "ann@example.com", Contact.Type.MAIL)

    // Event E1 with t1..t4 (t4 already scanned); the owner keeps t1 with dependant t2.
    private fun ownerConfirmed() = runBlocking {
        val tickets = listOf("t1", "t2", "t3", "t4").map {
            // Only t4 gets the fifth flag, computed from its id.
            TicketEntity(it, "Seat $it", TicketEntity.Status.AVAILABLE, TicketEntity.Status.AVAILABLE, it == "t4", false)
        }
        cache.storeEvent(EventEntity("E1", "Game", false, false, false, true, tickets, true))
        // Before any owner ticket is chosen, the flow reports STEP_1.
        assertEquals(Stepper.STEP_1, GetCurrentStepUseCase(repository)())
        SelectOwnerTicketUseCase(repository)(ticket("t1"))
        // The owner's dependant t2 goes out through assignToOwner, which records nothing.
        assertTrue(ConfirmOwnerTicketsUseCase(repository)(listOf(ticket("t2"))) is BaseResult.Success)
    }

    @Test
    fun assigningEveryOtherTicketCompletesStep3AndListsTheAssignee() = runBlocking {
        ownerConfirmed()
        // After the owner step is confirmed, the flow moves to STEP_2.
        assertEquals(Stepper.STEP_2, GetCurrentStepUseCase(repository)())

        // The ticket and contact are chosen first; ConfirmAssigneeUseCase then sends them with the
        // dependants passed to it.
        SelectAssigneeTicketUseCase(repository)(ticket("t3"))
        SelectContactUseCase(repository)(friend)
        assertTrue(ConfirmAssigneeUseCase(repository)(listOf(ticket("t4", attended = true))) is BaseResult.Success)

        // A single network call with friend's email, ticket t3 and dependant [t4].
        assertEquals(listOf("assign ann@example.com t3 [t4]"), calls)
        // STEP_3 comes once t1 and t2 sit with the owner and t3 and t4 with the assignee, so no
        // ticket is left untaken.
        assertEquals(Stepper.STEP_3, GetCurrentStepUseCase(repository)())
        // Only the assignee's own ticket is a row; its dependant t4 (scanned) goes with it.
        val confirmed = GetConfirmedTicketsForStep3UseCase(repository)()
        assertEquals(listOf("t3"), confirmed.map { it.ticket.id })
        // single() throws if there is more or fewer than one row, and the !! fails if that row has
        // no assignee.
        val assignee = confirmed.single().assignee!!
        assertEquals(friend, assignee.contact)
        assertEquals(listOf("t4"), assignee.dependantTickets.map { it.id })
        // Set because the dependant t4 carries the scanned flag.
        assertTrue(assignee.hasScannedTickets)
        // 2 counts t3 and its dependant t4; "Game" is E1's name, and the URL is the one
        // assignToAssignee returned.
        assertEquals(
            GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage.NewAssign(2, "Game", "https://localhost/accept/as1"),
            GetAcceptTicketsMessageUseCase(repository)()
        )
    }

    @Test
    fun ownerEditSendsOnlyAChangedSelection() = runBlocking {
        ownerConfirmed()
        // The first argument is the current dependant list and the second the new one, as the
        // recorded call below shows.
        val edit = EditOwnerTicketsUseCase(repository)

        // The same dependants again: nothing is sent.
        assertTrue(edit(listOf(ticket("t2")), listOf(ticket("t2"))) is BaseResult.Success)
        // Success comes back even though no call is made.
        assertTrue(calls.isEmpty())

        assertTrue(edit(listOf(ticket("t2")), listOf(ticket("t3"))) is BaseResult.Success)
        // One editOwnerAssign call, moving the dependant from t2 to t3.
        assertEquals(listOf("edit owner t1 [t2] -> [t3]"), calls)
        // The cache now lists t3 as the owner's only dependant.
        assertEquals(listOf("t3"), GetOwnerDependantsUseCase(repository)().map { it.id })
        // t2 is free again: it is offered for the next assignee.
        assertEquals(listOf("t2", "t4"), GetTicketsForAssigneeUseCase(repository)().map { it.id })
        // No assignee was confirmed in this test, and no edition list comes back for friend.
        assertNull(GetTicketsForAssigneeEditionUseCase(repository)(friend))
    }
}
