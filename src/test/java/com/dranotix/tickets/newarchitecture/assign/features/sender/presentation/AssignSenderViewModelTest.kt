/*
 * Builds a real AssignSenderViewModel over the real repository, cache and use cases, and swaps in
 * small object fakes for the network, the PSDK bridge, the contacts prefs and the contacts picker.
 * The network fake writes each owner assign into calls, so a test can see exactly what reached the
 * server. Events go through the send helper, which drives Robolectric's main looper until the
 * dispatched job completes and then returns the latest view state. Steps have to be sent in order,
 * because the shared repository's cache carries each selection into the next step.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.file.FileHelperImpl
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.*
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.util.BrandLogoHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sender assign sheet's steps as AssignSenderViewModel moves them: a new assign asks step 1,
 * "attending" opens step 2 with the event's tickets, choosing the own ticket with dependants shows
 * the dependant selection step 2 draws (Step2.dependantSelection), and confirming opens step 3
 * with the tickets still to assign. The assign server is the only stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssignSenderViewModelTest {

    /**
     * One entry per assignToOwner call, formatted "owner <owner id> <dependant list>"; confirming
     * t1 with dependant t2 records "owner t1 [t2]".
     */
    private val calls = mutableListOf<String>()

    /**
     * Only assignToOwner answers; every other member throws IllegalStateException through error,
     * so a flow that reaches one of them fails the test.
     */
    private val server = object : AssignSenderNetwork {
        override suspend fun assignToOwner(isArchtics: Boolean, eventId: String, ownerTicketId: String, dependantTicketIds: List<String>): AssignOperationEntity {
            calls += "owner $ownerTicketId $dependantTicketIds"
            // A fixed operation with id "own" and an empty URL; the test only checks what was
            // sent, not this reply.
            return AssignOperationEntity(id = "own", url = "")
        }
        override suspend fun assignToAssignee(isArchtics: Boolean, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, dependantTicketIds: List<String>) = error("unused")
        override suspend fun editAssignee(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, previousDependantTicketIds: List<String>, newDependantTicketIds: List<String>) = error("unused")
        override suspend fun editOwnerAssign(isArchtics: Boolean, assignId: String, eventId: String, ownerTicketId: String, previousDependantTicketIds: List<String>, newDependantTicketIds: List<String>) = error("unused")
        override suspend fun editRecipient(isArchtics: Boolean, assignId: String, eventId: String, email: String?, phone: String?, firstName: String, lastName: String, assigneeTicketId: String, dependantTicketIds: List<String>, sendOne: Boolean) = error("unused")
        override suspend fun bulkCancelTickets(isArchtics: Boolean, eventId: String, assignId: String) = error("unused")
        override suspend fun cancelOwnerTickets(isArchtics: Boolean, eventId: String, assignId: String) = error("unused")
        override suspend fun cancelAssigneeTickets(isArchtics: Boolean, eventId: String, assignId: String) = error("unused")
    }

    private val bridge = object : PSDKBridge {
        // The current user's email matches the owner address given to ContactValidator when the
        // view model is built.
        override fun getCurrentUser() = CurrentUser(email = "owner@example.com", phone = null)
        override fun formatDateTimeToGivenPattern(pattern: String, datetime: String?) = error("unused")
        override fun getRetrofit() = error("unused")
        override fun openTicketsScreenByEvent(eventId: String) = Unit
        override fun getAssignFlowLearnMoreURL(): String? = null
        override fun initialize(member: TMMemberInfo) = Unit
    }

    private val prefs = object : ContactsPrefsManager {
        // With no stored contacts JSON there are no recent contacts to read; getContactsFromJson
        // throws if it is ever reached.
        override val contactsJson: String? = null
        override fun getContactsFromJson(jsonStr: String) = error("unused")
        override fun storeContact(contacts: ContactsCache) = Unit
    }

    /**
     * A single repository per test object feeds every use case the view model gets, so state
     * selected in one step is visible in the next. A fresh test object per method keeps tests from
     * sharing that state.
     */
    private val repository = AssignSenderRepositoryImpl(
        AssignSenderCacheImpl(TicketsSource(), AssignSource(), ContactsSource(CurrentUserRepository(bridge), prefs)),
        server,
        object : AssignSenderContactsPicker {
            // The picker resolves every contact URI to null details.
            override suspend fun getContactDetails(contactUri: android.net.Uri) = null
        }
    )

    /**
     * Arguments follow the view model's constructor order; all repository-backed use cases share
     * the same repository r, and the country use cases share one CountrySelectorRepositoryImpl.
     */
    private fun viewModel(): AssignSenderViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val r = repository
        val countries = CountrySelectorRepositoryImpl(DeviceCountry(), SupportedCountriesSource())
        // ConfigManager is built from real helpers over the Robolectric application context rather
        // than a fake.
        val configManager = ConfigManager(
            context, BrandLogoHelper(context), TmxProxyAnalyticsApi(context),
            TmxLoginConfigManager(TmxObjectDataStorage(FileHelperImpl(context))), GameDayManager()
        )
        return AssignSenderViewModel(
            GetAllTicketsUseCase(r), SelectOwnerTicketUseCase(r), GetTicketsForOwnerDependantsUseCase(r),
            UnselectOwnerTicketUseCase(r), ConfirmOwnerTicketsUseCase(r), EditOwnerTicketsUseCase(r),
            ResetOwnerTicketsUseCase(r), SelectAssigneeTicketUseCase(r), UnselectAssigneeTicketUseCase(r),
            GetTicketsForAssigneeUseCase(r), GetAvailableAndConfirmedTicketsForAssignee(r),
            ContactValidator("owner@example.com"), GetRecentContactsUseCase(r), SelectContactUseCase(r),
            GetTicketsForAssigneeDependants(r), UnselectContactUseCase(r), ConfirmAssigneeUseCase(r),
            EditAssigneeUseCase(r), DeleteAssigneeUseCase(r), AreAllTicketsAssigned(r),
            CanDeleteOwnerTicketsUseCase(r), CanLaunchTransferFlowFromStep1UseCase(r),
            CanLaunchTransferFlowFromStep3UseCase(r), GetCurrentStepUseCase(r), SaveNewContactUseCase(r),
            EditContactUseCase(r), GetOwnerTicketUseCase(r), GetOwnerDependantsUseCase(r), AbortAssignUseCase(r),
            GetAcceptTicketsMessageUseCase(r), GetTransferSentMessageUseCase(r), GetTicketsCancelledMessageUseCase(r),
            StoreEventUseCase(r), SetAssignInProgressUseCase(r), GetEventUseCase(r),
            GetCountryCodeByCurrentPhoneRegionUseCase(countries), GetCountryCodeByPhoneNumberUseCase(countries),
            GetPhoneNumberWithoutCountryCode(countries), GetCountryCodeOptionsUseCase(countries),
            GetContactDetailsUseCase(r), GetTicketsForOwnerEdition(r), GetTicketsForAssigneeEditionUseCase(r),
            GetConfirmedTicketsForStep3UseCase(r), BulkCancelUseCase(r), GetAssigneeInProgressContactUseCase(r),
            configManager, GetOwnerCanCancelUseCase(r), GetOwnerCanEditUseCase(r),
        )
    }

    /**
     * Each ticket is named "Seat <id>", has both status arguments AVAILABLE and both boolean flags
     * false, so t1 and another ticket("t1") compare on these values alone.
     */
    private fun ticket(id: String) = Ticket(id, "Seat $id", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, false)

    /**
     * Three tickets, t1, t2 and t3, with transfers and assign-to-dependent enabled, and bulk
     * cancel and group admin off.
     */
    private val event = Event(
        id = "E1", name = "Game", isBulkCancelEnabled = false, isGroupAdmin = false,
        shouldUseAlternateDependentMessage = false, isTransferEnabled = true,
        tickets = listOf(ticket("t1"), ticket("t2"), ticket("t3")), assignToDependentEnabled = true
    )

    // The view model's work runs on the main looper and hops to IO for the server call: the looper
    // is run until the event's job has finished.
    private fun AssignSenderViewModel.send(event: AssignSenderEvents): AssignSenderState {
        // dispatch returns the Job that handles the event, which is what the loop waits on.
        val job = dispatch(event)
        // A 5-second deadline keeps a stuck event from hanging the test.
        val end = System.currentTimeMillis() + 5_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            // idle runs every task queued on the paused main looper; the short sleep gives the IO
            // work time to finish before the next pass.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // If the deadline passed first, the test fails here with "event handled" rather than
        // asserting on a stale state.
        assertTrue("event handled", job.isCompleted)
        return viewState.value
    }

    @Test
    fun stepsMoveFromAttendanceToTheOwnTicketToTheTicketsLeftToAssign() {
        val vm = viewModel()

        // Starting a new assign stores the event: step 1 gets its name and answer options, and
        // step 2 doesn't exist yet.
        val asked = vm.send(AssignSenderEvents.NewAssign(event))
        assertEquals("Game", asked.step1.eventName)
        assertNotNull(asked.step1.options)
        assertNull(asked.step2)

        // Answering yes completes step 1, and step 2 lists all three of the event's tickets in
        // their original order.
        val attending = vm.send(AssignSenderEvents.OnAttending.Yes)
        assertTrue(attending.step1.isCompleted)
        assertEquals(listOf("t1", "t2", "t3"), attending.step2!!.tickets.map { it.id })

        // The own ticket with dependants to offer opens the selection step 2 draws.
        val choosing = vm.send(AssignSenderEvents.OnOwner.SelectTicket.Click(ticket("t1"), showDependantTicketsSelection = true))
        // The selection holds the chosen ticket t1 and offers the event's other two tickets, t2
        // and t3, as dependants.
        val selection = choosing.step2!!.dependantSelection
        assertEquals("t1", selection!!.ticket!!.id)
        assertEquals(listOf("t2", "t3"), selection.dependantTickets!!.map { it.id })

        // Confirming t1 with t2 as its only dependant is the first and only call to reach the
        // server fake.
        val confirmed = vm.send(AssignSenderEvents.OnOwner.TicketSelected.Confirm(ticket("t1"), listOf(ticket("t2"))))
        assertEquals(listOf("owner t1 [t2]"), calls)
        assertEquals("t1", confirmed.step2!!.confirmed!!.selectedTicket.id)
        assertEquals(listOf("t2"), confirmed.step2!!.confirmed!!.dependantTickets.map { it.id })
        // The dependant selection closes once the choice is confirmed.
        assertNull(confirmed.step2!!.dependantSelection)
        // Only t3 is left for step 3, so not every ticket is assigned yet, and the stepper still
        // reports STEP_2.
        assertEquals(listOf("t3"), confirmed.step3!!.availableTickets.map { it.id })
        assertFalse(confirmed.step3!!.allTicketsAssigned)
        assertEquals(Stepper.STEP_2, confirmed.stepper)
    }
}
