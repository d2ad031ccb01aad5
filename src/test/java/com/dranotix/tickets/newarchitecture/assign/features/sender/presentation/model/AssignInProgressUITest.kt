package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model

import android.app.Application
import android.os.Parcel
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The assign in progress the edit flow gets in its intent, read back and mapped to the domain. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssignInProgressUITest {

    /**
     * The two status arguments differ, AVAILABLE and then INELIGIBLE, so the test can see which
     * one the domain ticket's status is taken from: it expects INELIGIBLE.
     */
    private fun ticket(id: String) = TicketUI(
        id, "Seat $id", TicketUI.Status.AVAILABLE, TicketUI.Status.INELIGIBLE,
        isArchtics = false, isGroupAdmin = false,
        shouldUseAlternateDependentMessage = false, assignToDependentEnabled = false
    )

    @Test
    fun editFlowExtraMapsOwnerOperationAndAssignees() {
        val ui = AssignInProgressUI(
            pendingTransfer = AssignInProgressUI.AssignOperationUI("op-1", ""),
            me = ticket("1"),
            myDependants = listOf(ticket("2")),
            assignees = listOf(
                AssignInProgressUI.AssigneeUI(
                    contact = AssignInProgressUI.ContactUI("Ann", "Lee", "+15550100", AssignInProgressUI.ContactUI.Type.PHONE),
                    mainTicket = ticket("3"),
                    status = AssignInProgressUI.AssigneeUI.Status.ACCEPTED,
                    isEditAvailable = false
                )
            ),
            isCancelAvailable = false
        )
        // Through a parcel, as the intent extra reaches AssignSenderActivity.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(ui, 0)
        // Rewinds to the start; otherwise the read would begin after the data just written.
        parcel.setDataPosition(0)
        // Reads back with an explicit class loader and expected class, then maps the copy rather
        // than the original object.
        val extra = parcel.readParcelable(javaClass.classLoader, AssignInProgressUI::class.java)!!
        // The parcel is returned to the pool once it has been read.
        parcel.recycle()

        val domain = extra.toDomain()

        assertEquals("op-1", domain.assignOperation!!.id)
        assertEquals("1", domain.ownerTicket!!.id)
        assertEquals(Ticket.Status.INELIGIBLE, domain.ownerTicket!!.status)
        assertEquals(listOf("2"), domain.ownerDependantTickets!!.map { it.id })
        val assignee = domain.assignees!!.single()
        assertEquals(Contact.Type.PHONE, assignee.contact!!.type)
        assertEquals("3", assignee.selectedTicket.id)
        assertEquals(Assignee.Status.ACCEPTED, assignee.status)
        // The assignee UI carries no operation, so the mapped assignee's operation is null.
        assertNull(assignee.assignOperation)
        assertFalse(assignee.canEdit)
        // isCancelAvailable was false, so the owner can't cancel.
        assertFalse(domain.ownerCanCancel)
        // No edit flag is passed to AssignInProgressUI here, yet the domain says the owner can
        // edit, so the test expects that to default to true.
        assertEquals(true, domain.ownerCanEdit)
    }
}
