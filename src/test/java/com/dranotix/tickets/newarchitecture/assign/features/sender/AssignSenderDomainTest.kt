/*
 * Checks the sender-flow use cases against a repository made with java.lang.reflect.Proxy, where
 * each test lists the repository methods a path may call and what each returns. Because any
 * unlisted call fails, the lists also pin how far a use case reads. For example, the no-event
 * step-1 case answers only getEvent, so the use case must stop there. The last test maps a Ticket
 * and a Contact to their cache entities and back.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender

import android.app.Application
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase.TransferStatus
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ExistingAssigneeError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Rules of the assign sender flow (steps 1 to 3) that rest on the repository: when the transfer
 * flow may start, what confirming an assignee does, and the cache mappings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssignSenderDomainTest {

    /** A repository answering each named method with a fixed value; any other call fails. */
    private fun repository(vararg answers: Pair<String, Any?>): AssignSenderRepository {
        // On a duplicate method name, toMap keeps the later pair.
        val map = answers.toMap()
        // Arguments are ignored, so each method gives the same answer however it is called.
        return Proxy.newProxyInstance(
            AssignSenderRepository::class.java.classLoader,
            arrayOf(AssignSenderRepository::class.java)
        ) { _, method, _ ->
            require(map.containsKey(method.name)) { "unexpected call ${method.name}" }
            // The containsKey check lets an answer of null, as in the getEvent to null cases, come
            // back as null instead of failing. For suspend methods the handler's plain return
            // value completes the call at once, since only a suspension marker would make it wait.
            map[method.name]
        } as AssignSenderRepository
    }

    /**
     * Both statuses are AVAILABLE; the attended flag is the one the scanned-ticket case sets to
     * true.
     */
    private fun ticket(id: String, attended: Boolean = false) =
        Ticket(id, "Sec 1 Row $id", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, attended, false)

    /**
     * The sixth argument carries transferEnabled, and the event holds one ticket, "1".
     */
    private fun event(transferEnabled: Boolean = true) =
        Event("ev1", "Final", false, false, false, transferEnabled, listOf(ticket("1")), false)

    @Test
    fun step1_noEvent_isNotAvailable() = runBlocking {
        // Only getEvent is answered, so a null event must end the check before assignees are read.
        val useCase = CanLaunchTransferFlowFromStep1UseCase(repository("getEvent" to null))
        assertEquals(TransferStatus.NOT_AVAILABLE, useCase())
    }

    @Test
    fun step1_transferDisabled_isNotAvailable() = runBlocking {
        // An event with transfers off gives NOT_AVAILABLE, again without any other repository
        // call.
        val useCase = CanLaunchTransferFlowFromStep1UseCase(repository("getEvent" to event(false)))
        assertEquals(TransferStatus.NOT_AVAILABLE, useCase())
    }

    @Test
    fun step1_nothingAssigned_isEnabled() = runBlocking {
        // ENABLED is reached only after both the assignees and the owner's dependants are read and
        // found empty.
        val useCase = CanLaunchTransferFlowFromStep1UseCase(
            repository("getEvent" to event(), "getAssignees" to emptyList<Assignee>(), "getOwnerDependants" to emptyList<Ticket>())
        )
        assertEquals(TransferStatus.ENABLED, useCase())
    }

    @Test
    fun step1_scannedAssigneeTicket_blocksTheFlow() = runBlocking {
        val assignee = Assignee(selectedTicket = ticket("2", attended = true))
        // getOwnerDependants is not answered, so the scanned assignee ticket must decide the
        // status before the owner's dependants are read.
        val useCase = CanLaunchTransferFlowFromStep1UseCase(
            repository("getEvent" to event(), "getAssignees" to listOf(assignee))
        )
        assertEquals(TransferStatus.HAS_TICKETS_SCANNED, useCase())
    }

    @Test
    fun confirmAssignee_firstTime_confirms() = runBlocking {
        // The use case must hand back the repository's own confirmAssignee result, checked by
        // equality with this value.
        val ok: BaseResult<Unit, AssignSenderError> = BaseResult.Success(Unit)
        val useCase = ConfirmAssigneeUseCase(
            repository("hasAssigneeNeverBeenSelected" to true, "confirmAssignee" to ok)
        )
        assertEquals(ok, useCase(listOf(ticket("3"))))
    }

    @Test
    fun confirmAssignee_alreadySelected_returnsTheContactAsError() = runBlocking {
        val contact = Contact("Ann", "Lee", "ann@example.com", Contact.Type.MAIL)
        // With the assignee already selected, the use case reads the contact in progress and never
        // reaches confirmAssignee.
        val useCase = ConfirmAssigneeUseCase(
            repository("hasAssigneeNeverBeenSelected" to false, "getAssigneeInProgressContact" to contact)
        )
        val result = useCase(listOf(ticket("3")))
        assertTrue(result is BaseResult.SpecificError)
        assertEquals(
            AssignSenderError.AssigneeHasAlreadyBeenSelected(contact),
            (result as BaseResult.SpecificError).error
        )
    }

    /**
     * runBlocking rethrows the use case's exception, so JUnit sees ExistingAssigneeError directly.
     */
    @Test(expected = ExistingAssigneeError::class)
    fun confirmAssignee_alreadySelectedWithoutContact_throws() {
        runBlocking {
            ConfirmAssigneeUseCase(
                repository("hasAssigneeNeverBeenSelected" to false, "getAssigneeInProgressContact" to null)
            )(listOf(ticket("3")))
        }
    }

    @Test
    fun cancelledMessage_countsTheTicketAndTheFirstAssigneesDependants() = runBlocking {
        val assignee = Assignee(selectedTicket = ticket("4"), dependantTickets = listOf(ticket("5"), ticket("7")))
        val message = GetTicketsCancelledMessageUseCase(
            repository("isAssigneeTicketAccepted" to true, "getEvent" to null, "getAssignees" to listOf(assignee))
        )(ticket("4"))
        // 3 is the selected ticket 4 plus the assignee's two dependants, 5 and 7. A null message
        // would also fail, since null is not 3.
        assertEquals(3, message?.ticketsTransferredCount)
        // A missing event gives an empty name instead of a crash.
        assertEquals("", message?.eventName)
    }

    @Test
    fun cancelledMessage_notAccepted_isNull() = runBlocking {
        // Only isAssigneeTicketAccepted is answered, so a false answer must end the use case
        // before the event or assignees are read.
        val message = GetTicketsCancelledMessageUseCase(
            repository("isAssigneeTicketAccepted" to false)
        )(ticket("4"))
        assertNull(message)
    }

    @Test
    fun ticketAndContact_roundTripThroughTheCacheModels() {
        // attended is true so that the round trip carries a non-default flag.
        val t = ticket("6", attended = true)
        val entity = t.toData()
        assertEquals(TicketEntity.Status.AVAILABLE, entity.status)
        assertEquals(t, entity.toDomain())

        val c = Contact("Bo", "Ray", "bo@example.com", Contact.Type.MAIL)
        val ce = c.toData()
        assertEquals(ContactEntity.Type.MAIL, ce.type)
        assertEquals(c, ce.toDomain())
    }
}
