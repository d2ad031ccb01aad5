/*
 * Runs a three-step assign sheet: step 1 asks whether the sender attends, step 2 picks the
 * sender's own ticket and dependants, and step 3 hands the remaining tickets to contacts. Every UI
 * event goes through dispatch, which launches a coroutine in viewModelScope, and dispatchEvent
 * routes it to one branch. Each branch first calls use cases to record or read the selection, then
 * emits a new immutable AssignSenderState copy into _viewState, which the UI reads through
 * viewState. The small update helpers narrow that copy to one nested part and leave the state
 * unchanged when that part is null. Failures from remote calls become an Error or SpecificError
 * view status. previousStep2State holds a step 2 snapshot from the start of an owner edit until it
 * is cancelled or saved.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneeInProgressContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetConfirmedTicketsForStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetContactDetailsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanEditUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeEditionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerEdition
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectionTicket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.ViewStatus
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.ViewStatus.SpecificError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The state is never built from raw data directly; each field it shows comes back from one of
 * these use cases, and configManager is read only by validateAssignFlowLearnMoreURLs.
 */
class AssignSenderViewModel(
    private val getAllTicketsUseCase: GetAllTicketsUseCase,
    private val selectOwnerTicketUseCase: SelectOwnerTicketUseCase,
    private val getTicketsForOwnerDependantsUseCase: GetTicketsForOwnerDependantsUseCase,
    private val unselectOwnerTicketUseCase: UnselectOwnerTicketUseCase,
    private val confirmOwnerTicketsUseCase: ConfirmOwnerTicketsUseCase,
    private val editOwnerTicketsUseCase: EditOwnerTicketsUseCase,
    private val resetOwnerTicketsUseCase: ResetOwnerTicketsUseCase,
    private val selectAssigneeTicketUseCase: SelectAssigneeTicketUseCase,
    private val unselectAssigneeTicketUseCase: UnselectAssigneeTicketUseCase,
    private val getTicketsForAssigneeUseCase: GetTicketsForAssigneeUseCase,
    private val getAvailableAndConfirmedTicketsForAssignee: GetAvailableAndConfirmedTicketsForAssignee,
    private val contactValidatorUseCase: ContactValidator,
    private val getRecentContactsUseCase: GetRecentContactsUseCase,
    private val selectContactUseCase: SelectContactUseCase,
    private val getTicketsForAssigneeDependants: GetTicketsForAssigneeDependants,
    private val unselectContactUseCase: UnselectContactUseCase,
    private val confirmAssigneeUseCase: ConfirmAssigneeUseCase,
    private val editAssigneeUseCase: EditAssigneeUseCase,
    private val deleteAssigneeUseCase: DeleteAssigneeUseCase,
    private val areAllTicketsAssigned: AreAllTicketsAssigned,
    private val canDeleteOwnerTicketsUseCase: CanDeleteOwnerTicketsUseCase,
    private val canLaunchTransferFlowFromStep1: CanLaunchTransferFlowFromStep1UseCase,
    private val canLaunchTransferFlowFromStep3: CanLaunchTransferFlowFromStep3UseCase,
    private val getCurrentStepUseCase: GetCurrentStepUseCase,
    private val saveNewContactUseCase: SaveNewContactUseCase,
    private val editContactUseCase: EditContactUseCase,
    private val getOwnerTicketUseCase: GetOwnerTicketUseCase,
    private val getOwnerDependantsUseCase: GetOwnerDependantsUseCase,
    private val abortAssignUseCase: AbortAssignUseCase,
    private val getAcceptTicketsMessageUseCase: GetAcceptTicketsMessageUseCase,
    private val getTransferSentMessageUseCase: GetTransferSentMessageUseCase,
    private val getTicketsCancelledMessageUseCase: GetTicketsCancelledMessageUseCase,
    private val storeEventUseCase: StoreEventUseCase,
    private val setAssignInProgress: SetAssignInProgressUseCase,
    private val getEvent: GetEventUseCase,
    private val getCountryCodeByCurrentPhoneRegionUseCase: GetCountryCodeByCurrentPhoneRegionUseCase,
    private val getCountryCodeByPhoneNumberUseCase: GetCountryCodeByPhoneNumberUseCase,
    private val getPhoneNumberWithoutCountryCode: GetPhoneNumberWithoutCountryCode,
    private val getCountryCodeOptionsUseCase: GetCountryCodeOptionsUseCase,
    private val getContactDetailsUseCase: GetContactDetailsUseCase,
    private val getTicketsForOwnerEdition: GetTicketsForOwnerEdition,
    private val getTicketsForAssigneeEdition: GetTicketsForAssigneeEditionUseCase,
    private val getConfirmedTickets: GetConfirmedTicketsForStep3UseCase,
    private val bulkCancelUseCase: BulkCancelUseCase,
    private val getAssigneeInProgressContact: GetAssigneeInProgressContactUseCase,
    private val configManager: ConfigManager,
    private val getOwnerCanCancelUseCase: GetOwnerCanCancelUseCase,
    private val getOwnerCanEditUseCase: GetOwnerCanEditUseCase,
) : ViewModel() {

    // Starts as the default AssignSenderState and is written only inside this class; every write
    // emits a whole new copy rather than mutating one.
    private val _viewState: MutableStateFlow<AssignSenderState> = MutableStateFlow(
        AssignSenderState()
    )
    // Read-only view for the UI. Because it is a StateFlow, collectors get only the latest state,
    // and emitting a state equal to the current one is not delivered again.
    val viewState: StateFlow<AssignSenderState> = _viewState
    // Set to the current step 2 when an owner edit opens (OnOwner.TicketConfirmed.Edit), put back
    // and cleared by OnOwner.Cancel, and cleared after a successful OnOwner.TicketSelected.Edit,
    // so it is non-null only while an owner edit is open.
    var previousStep2State: AssignSenderState.Step2? = null

    // Each event gets its own coroutine and the returned Job is not awaited, so handlers that
    // suspend on use cases can overlap with events dispatched after them.
    fun dispatch(event: AssignSenderEvents) = viewModelScope.launch {
        dispatchEvent(event, this@AssignSenderViewModel)
    }

    // True when the configured learn-more URLs are not empty.
    fun validateAssignFlowLearnMoreURLs(): Boolean {
        return configManager.assignFlowLearnMoreURLs.isNotEmpty()
    }

    // Shows Loading, sends the chosen dependant tickets to confirmAssigneeUseCase, and maps the
    // result: both error kinds carry their message into Error, a specific error goes into
    // SpecificError, and success hands over to handleSuccessfulAssigneeConfirmation with the same
    // contact.
    private suspend fun confirmAssigneeOnStep3(
        contact: Contact,
        dependantTickets: List<Ticket>?
    ) {
        _viewState.emit(
            viewState.value.copy(
                viewStatus = ViewStatus.Loading
            )
        )
        // A null list, as sent when no dependants were offered, is passed on as an empty list.
        val result = confirmAssigneeUseCase(dependantTickets.orEmpty())
        when (result) {
            is BaseResult.GenericError -> {
                // A null message from the result is passed on as an empty one.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = ViewStatus.Error(result.message.orEmpty())
                    )
                )
            }

            is BaseResult.NetworkError -> {
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = ViewStatus.Error(result.message.orEmpty())
                    )
                )
            }

            is BaseResult.SpecificError -> {
                // The cast expects this use case to report AssignSenderError; any other error type
                // would throw ClassCastException here.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = SpecificError(result.error as AssignSenderError)
                    )
                )
            }

            is BaseResult.Success -> {
                handleSuccessfulAssigneeConfirmation(contact = contact)
            }
        }
    }

    // Same shape as confirmAssigneeOnStep3 for the owner: Loading first, then the confirm call,
    // then either a failure status or a rebuilt step 2 and step 3.
    private suspend fun confirmOwnerOnStep2(
        dependantTickets: List<Ticket>?,
    ) {
        _viewState.emit(
            viewState.value.copy(
                viewStatus = ViewStatus.Loading
            )
        )
        // A null dependant list is confirmed as an empty one, which is what the no-dependants path
        // of OnOwner.SelectTicket.Click sends.
        when (val result = confirmOwnerTicketsUseCase(dependantTickets.orEmpty())) {
            is BaseResult.GenericError -> {
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = ViewStatus.Error(result.message.orEmpty())
                    )
                )
            }

            is BaseResult.NetworkError -> {
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = ViewStatus.Error(result.message.orEmpty())
                    )
                )
            }

            is BaseResult.SpecificError -> {
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = SpecificError(result.error as AssignSenderError)
                    )
                )
            }

            is BaseResult.Success -> {
                // On success the owner block is re-read through the use cases rather than copied
                // from the event, the dependant picker closes and isConfirming returns to false.
                // The !! expects getOwnerTicketUseCase to hold a ticket after a successful confirm
                // and throws otherwise. If step 2 is null the step 2 copy stays null while step 3
                // is still rebuilt.
                _viewState.emit(
                    viewState.value.copy(
                        stepper = getCurrentStepUseCase(),
                        viewStatus = ViewStatus.Idle,
                        step2 = viewState.value.step2?.copy(
                            ownerSelected = true,
                            dependantSelection = null,
                            confirmed = AssignSenderState.Step2.Confirmed(
                                selectedTicket = getOwnerTicketUseCase()!!,
                                dependantTickets = getOwnerDependantsUseCase(),
                                canCancel = getOwnerCanCancelUseCase(),
                                canEdit = getOwnerCanEditUseCase()
                            ),
                            isConfirming = false
                        ),
                        step3 = if (viewState.value.step3 != null) {
                            // An existing step 3 keeps its flags and selection; only its confirmed
                            // tickets, when a confirmed block exists, and its available tickets
                            // are refreshed, because the owner's choice changes which tickets are
                            // left to assign.
                            viewState.value.step3?.copy(
                                confirmed = viewState.value.step3?.confirmed?.copy(
                                    tickets = getConfirmedTickets()
                                ),
                                availableTickets = getAvailableAndConfirmedTicketsForAssignee()
                            )
                        } else {
                            // With no earlier step 3, the step3 read here is null, so the new step
                            // 3 starts without a confirmed block and only its available tickets
                            // are filled.
                            AssignSenderState.Step3(
                                confirmed = viewState.value.step3?.confirmed?.copy(
                                    tickets = getConfirmedTickets()
                                ),
                                availableTickets = getAvailableAndConfirmedTicketsForAssignee()
                            )
                        }
                    )
                )
            }
        }
    }

    // Returns null when the use case returns null. Every ticket is listed, but only the one whose
    // id matches the given ticket is selected. For example, with tickets A, B and C and ticket B
    // passed in, only B is selected.
    private suspend fun getSelectableTicketsForAssignee(ticket: Ticket): List<SelectionTicket>? {
        // Tickets are matched by id, so a ticket object that is not the same instance as the
        // listed one is still marked selected.
        return getTicketsForAssigneeUseCase()?.map {
            SelectionTicket(
                ticket = it,
                isSelected = ticket.id == it.id
            )
        }
    }

    // Closes the assignee selection and fills step 3's confirmed block with a notification for the
    // contact, holding the accept message to send and a transfer-sent toast. allTicketsAssigned is
    // re-read so the sheet can see that nothing is left. If step 3 is null only the stepper and
    // view status change.
    private suspend fun handleSuccessfulAssigneeConfirmation(
        contact: Contact,
    ) {
        _viewState.emit(
            viewState.value.copy(
                stepper = getCurrentStepUseCase(),
                viewStatus = ViewStatus.Idle,
                step3 = viewState.value.step3?.copy(
                    allTicketsAssigned = areAllTicketsAssigned(),
                    assigneeSelection = null,
                    confirmed = AssignSenderState.Step3.Confirmed(
                        notification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                            contact = contact,
                            mailOrSmsMessage = TicketsAccepted(
                                message = getAcceptTicketsMessageUseCase()
                            ),
                            toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                message = getTransferSentMessageUseCase()
                            )
                        ),
                        tickets = getConfirmedTickets()
                    )
                )
            )
        )
    }

    // Sets the state to the given copy of the current one.
    private suspend inline fun update(change: (AssignSenderState) -> AssignSenderState) {
        // Being inline lets the change lambda call suspend use cases, which many callers do. It
        // reads the current value and then emits, so two coroutines updating at once can both
        // start from the same earlier state.
        _viewState.emit(change(viewState.value))
    }

    // Generic and network failures show the warning sheet; specific ones their own sheet or dialog.
    private suspend fun showFailure(result: BaseResult<*, AssignSenderError>) {
        // Success maps to Idle, so passing a successful result only clears Loading. Because the
        // error type is fixed to AssignSenderError, no cast is needed here, unlike the confirm
        // helpers.
        val status = when (result) {
            is BaseResult.GenericError -> ViewStatus.Error(result.message.orEmpty())
            is BaseResult.NetworkError -> ViewStatus.Error(result.message.orEmpty())
            is BaseResult.SpecificError -> SpecificError(result.error)
            is BaseResult.Success -> ViewStatus.Idle
        }
        // Only viewStatus changes; every step keeps what it had, so a failed remote call leaves
        // the sheet where it was.
        update { it.copy(viewStatus = status) }
    }

    // When options are null, for example after OnAttending.Yes removed them, the change starts
    // from a default Options, so setting any flag here makes the options block present again.
    private suspend inline fun updateStep1Options(change: (AssignSenderState.Step1.Options) -> AssignSenderState.Step1.Options) =
        update { it.copy(step1 = it.step1.copy(options = change(it.step1.options ?: AssignSenderState.Step1.Options()))) }

    // Does nothing while step 2 is null, so step 2 events that arrive before step 2 exists are
    // dropped.
    private suspend inline fun updateStep2(change: (AssignSenderState.Step2) -> AssignSenderState.Step2) =
        update { it.copy(step2 = it.step2?.let(change)) }

    // Does nothing while step 3 is null.
    private suspend inline fun updateStep3(change: (AssignSenderState.Step3) -> AssignSenderState.Step3) =
        update { it.copy(step3 = it.step3?.let(change)) }

    // The lambda may return null to close the selection; nothing happens when no selection is
    // open.
    private suspend inline fun updateAssigneeSelection(
        change: (AssignSenderState.Step3.AssigneeSelection) -> AssignSenderState.Step3.AssigneeSelection?
    ) = updateStep3 { it.copy(assigneeSelection = it.assigneeSelection?.let(change)) }

    // Creates an empty SelectContact when the selection has none, then gives the current source,
    // possibly null, to the change. Returning null closes whichever entry form was open and goes
    // back to the contact list.
    private suspend inline fun updateContactSource(
        change: (AssignSenderState.Step3.AssigneeSelection.SelectContact.Source?) -> AssignSenderState.Step3.AssigneeSelection.SelectContact.Source?
    ) = updateAssigneeSelection {
        it.copy(selectContact = (it.selectContact ?: AssignSenderState.Step3.AssigneeSelection.SelectContact()).let { select ->
            select.copy(source = change(select.source))
        })
    }

    // Applies the change only when the open source is the phone form; a mail form, native picker
    // or no source is left as it is.
    private suspend inline fun updatePhoneSource(
        change: (AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone) -> AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone
    ) = updateContactSource { source ->
        if (source is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone) change(source) else source
    }

    // No-op when no contact is selected; returning null removes the selected contact without
    // reopening the contact list.
    private suspend inline fun updateContactSelected(
        change: (AssignSenderState.Step3.AssigneeSelection.ContactSelected) -> AssignSenderState.Step3.AssigneeSelection.ContactSelected?
    ) = updateAssigneeSelection { it.copy(contactSelected = it.contactSelected?.let(change)) }

    // The default country comes from the given system country code and the options list from the
    // country selector use case; both are read again each time a phone form opens.
    private suspend fun phoneSource(systemCountryCode: String) =
        AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone(
            defaultCountry = getCountryCodeByCurrentPhoneRegionUseCase(systemCountryCode),
            countryOptions = getCountryCodeOptionsUseCase()
        )

    // Step 2 as it is shown before the owner picks a ticket.
    private suspend fun freshStep2() = AssignSenderState.Step2(tickets = getAllTicketsUseCase())

    // Step 1 waiting for the attendance answer, with nothing chosen after it.
    private suspend fun resetToStep1() {
        // Replaces all three steps in one emission: stepper off, step 2 and step 3 dropped, and
        // the event name read again, falling back to an empty name when no event is stored.
        update {
            it.copy(
                stepper = Stepper.OFF,
                viewStatus = ViewStatus.Idle,
                step1 = AssignSenderState.Step1(
                    eventName = getEvent()?.name.orEmpty(),
                    options = AssignSenderState.Step1.Options()
                ),
                step2 = null,
                step3 = null
            )
        }
    }

    // The owner's confirmed block as the repository holds it, or null while the owner has no ticket.
    private suspend fun confirmedOwner(): AssignSenderState.Step2.Confirmed? =
        getOwnerTicketUseCase()?.let { ownerTicket ->
            AssignSenderState.Step2.Confirmed(
                selectedTicket = ownerTicket,
                dependantTickets = getOwnerDependantsUseCase(),
                canCancel = getOwnerCanCancelUseCase(),
                canEdit = getOwnerCanEditUseCase()
            )
        }

    // Step 3 re-read after an assignee was added, changed or removed; notification as given.
    private suspend fun refreshStep3(
        notification: AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification?
    ) {
        // Unlike handleSuccessfulAssigneeConfirmation, this builds a default step 3 when none
        // exists, so the refreshed data always lands somewhere. The selection is closed and the
        // confirmed block is replaced whole, so any open cancel dialog in it is dropped.
        update {
            val step3 = it.step3 ?: AssignSenderState.Step3()
            it.copy(
                stepper = getCurrentStepUseCase(),
                viewStatus = ViewStatus.Idle,
                step3 = step3.copy(
                    availableTickets = getAvailableAndConfirmedTicketsForAssignee(),
                    allTicketsAssigned = areAllTicketsAssigned(),
                    assigneeSelection = null,
                    confirmed = AssignSenderState.Step3.Confirmed(
                        tickets = getConfirmedTickets(),
                        notification = notification
                    )
                )
            )
        }
    }

    // The contact is kept for the selected ticket; with dependants to offer the sender picks them
    // first, else the assignee is confirmed with the ticket alone.
    private suspend fun onContactChosen(contact: Contact, assignToDependentEnabled: Boolean) {
        // Recorded first so that the confirm or dependant call after it works on this contact.
        selectContactUseCase(contact)
        // With the flag off, dependants are not asked for at all, so the assignee is confirmed
        // with the single ticket even when dependants exist.
        val dependants = if (assignToDependentEnabled) getTicketsForAssigneeDependants() else emptyList()
        if (dependants.isEmpty()) {
            confirmAssigneeOnStep3(contact, emptyList())
        } else {
            // The contact list closes and the dependant picker opens in its place, with the
            // contact and the offered tickets; the confirm then comes as ContactSelected.Confirm.
            updateAssigneeSelection {
                it.copy(
                    selectContact = null,
                    contactSelected = AssignSenderState.Step3.AssigneeSelection.ContactSelected(
                        contact = contact,
                        dependantTickets = dependants
                    )
                )
            }
        }
    }

    // Answers every event the sheet sends; each branch leaves a new state copy behind.
    private suspend fun dispatchEvent(event: AssignSenderEvents, viewModel: AssignSenderViewModel) {
        // The branches cover every event type, and each one awaits its use cases inside the
        // coroutine started by dispatch.
        when (event) {
            is AssignSenderEvents.NewAssign -> {
                // Any earlier assign is aborted before the new event is stored, and the whole
                // state is replaced, so steps, flags and messages from a previous session do not
                // survive.
                abortAssignUseCase()
                storeEventUseCase(event.event)
                _viewState.emit(
                    AssignSenderState(
                        step1 = AssignSenderState.Step1(
                            eventName = event.event.name,
                            options = AssignSenderState.Step1.Options()
                        )
                    )
                )
            }

            is AssignSenderEvents.EditAssign -> {
                // Resumes an existing assign: the earlier one is aborted, the event stored and,
                // when given, the in-progress data restored before anything is read, so
                // confirmedOwner sees the restored owner.
                abortAssignUseCase()
                storeEventUseCase(event.event)
                event.inProgress?.let { setAssignInProgress(it) }
                // Whether an owner exists decides the whole layout: with none, step 1 shows its
                // options and steps 2 and 3 stay null; with one, step 1 is confirmed, step 2
                // completed and step 3 built.
                val owner = confirmedOwner()
                _viewState.emit(
                    AssignSenderState(
                        stepper = getCurrentStepUseCase(),
                        step1 = AssignSenderState.Step1(
                            eventName = event.event.name,
                            isCompleted = owner != null,
                            options = if (owner == null) AssignSenderState.Step1.Options() else null,
                            confirmed = if (owner != null) AssignSenderState.Step1.Confirmed else null
                        ),
                        step2 = owner?.let {
                            // hasScannedTickets is true when the owner's ticket or any of the
                            // owner's dependants was attended; for example one attended dependant
                            // among three is enough.
                            AssignSenderState.Step2(
                                tickets = getAllTicketsUseCase(),
                                ownerSelected = true,
                                confirmed = it,
                                isCompleted = true,
                                hasScannedTickets = it.selectedTicket.isAttended || it.dependantTickets.any { t -> t.isAttended }
                            )
                        },
                        step3 = owner?.let {
                            // Step 3 starts with the confirmed assignees and availability as read
                            // now, with no selection open.
                            AssignSenderState.Step3(
                                availableTickets = getAvailableAndConfirmedTicketsForAssignee(),
                                allTicketsAssigned = areAllTicketsAssigned(),
                                confirmed = AssignSenderState.Step3.Confirmed(tickets = getConfirmedTickets())
                            )
                        }
                    )
                )
            }

            // Clears one-shot navigation and FAQ flags after the UI has acted on them. A running
            // Loading status is kept so an in-flight request stays visible; any other status,
            // including an error, goes back to Idle.
            AssignSenderEvents.OnResetNavigations -> update {
                it.copy(
                    viewStatus = if (it.viewStatus is ViewStatus.Loading) it.viewStatus else ViewStatus.Idle,
                    showTransferFAQ = false,
                    step1 = it.step1.copy(options = it.step1.options?.copy(goToTransferFlow = false)),
                    step3 = it.step3?.copy(startTransferFlow = false, goToManageTickets = null)
                )
            }

            // Cleared after the UI has shown the snack message, so it is shown once.
            AssignSenderEvents.OnResetSnackMessage -> update { it.copy(snackMessage = null) }
            // Set here and cleared again by OnResetNavigations.
            AssignSenderEvents.OnLearnMoreClick -> update { it.copy(showTransferFAQ = true) }

            // Step 1
            AssignSenderEvents.OnAttending.Yes -> update {
                // Attending completes step 1, drops its options and starts step 2 from all tickets
                // with no owner chosen; any step 3 is discarded because it depends on the owner.
                it.copy(
                    stepper = Stepper.STEP_1,
                    step1 = it.step1.copy(isCompleted = true, options = null, confirmed = AssignSenderState.Step1.Confirmed),
                    step2 = freshStep2(),
                    step3 = null
                )
            }

            // Each transfer status sets exactly one flag in the step 1 options: ENABLED opens the
            // transfer flow, the others open a warning or the bulk cancel sheet.
            AssignSenderEvents.OnAttending.No -> when (canLaunchTransferFlowFromStep1()) {
                CanLaunchTransferFlowFromStep1UseCase.TransferStatus.ENABLED ->
                    updateStep1Options { it.copy(goToTransferFlow = true) }
                CanLaunchTransferFlowFromStep1UseCase.TransferStatus.NOT_AVAILABLE ->
                    updateStep1Options { it.copy(showTransferDisabled = true) }
                CanLaunchTransferFlowFromStep1UseCase.TransferStatus.HAS_TICKETS_SCANNED ->
                    updateStep1Options { it.copy(showUnableToUnassign = true) }
                CanLaunchTransferFlowFromStep1UseCase.TransferStatus.BULK_CANCEL_AVAILABLE ->
                    updateStep1Options { it.copy(showBulkCancelAssignSheet = true) }
                CanLaunchTransferFlowFromStep1UseCase.TransferStatus.WARNING ->
                    updateStep1Options { it.copy(showHasAssignedTickets = true) }
            }

            // Taking back the answer drops the owner's ticket (cancelled remotely once confirmed).
            AssignSenderEvents.OnAttending.Reset -> when (canDeleteOwnerTicketsUseCase()) {
                // With a confirmed owner the ticket has to be reset remotely, with Loading shown
                // and the result awaited; without one only the local selection is dropped and step
                // 1 returns at once.
                CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.AVAILABLE -> {
                    if (viewState.value.step2?.confirmed != null) {
                        update { it.copy(viewStatus = ViewStatus.Loading) }
                        // The group admin flag is false when no event is stored.
                        val result = resetOwnerTicketsUseCase(getEvent()?.isGroupAdmin == true)
                        // On failure the steps stay as they were and only the error status is
                        // shown.
                        if (result is BaseResult.Success) resetToStep1() else showFailure(result)
                    } else {
                        unselectOwnerTicketUseCase()
                        resetToStep1()
                    }
                }
                // The reset is refused; step 1 shows the assigned-tickets warning instead.
                CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.NOT_AVAILABLE ->
                    updateStep1Options { it.copy(showHasAssignedTickets = true) }
                CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.BULK_CANCEL_AVAILABLE ->
                    updateStep1Options { it.copy(showBulkCancelAssignSheet = true) }
            }

            // Not attending with assigns made: every assign is cancelled, then the transfer starts.
            AssignSenderEvents.OnAttending.BulkCancel -> {
                // Loading is shown before the remote bulk cancel and stays until success or
                // failure replaces it.
                update { it.copy(viewStatus = ViewStatus.Loading) }
                val result = bulkCancelUseCase()
                if (result is BaseResult.Success) {
                    resetToStep1()
                    // Must run after resetToStep1, which replaces the options with fresh ones;
                    // setting the flag first would lose it.
                    updateStep1Options { it.copy(goToTransferFlow = true) }
                } else {
                    showFailure(result)
                }
            }

            // These four events only close the sheet or warning raised by OnAttending.No or
            // OnAttending.Reset.
            AssignSenderEvents.OnAttending.DismissBulkCancelSheet ->
                updateStep1Options { it.copy(showBulkCancelAssignSheet = false) }
            AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning ->
                updateStep1Options { it.copy(showHasAssignedTickets = false) }
            AssignSenderEvents.OnAttending.DismissTransferDisabledWarning ->
                updateStep1Options { it.copy(showTransferDisabled = false) }
            AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning ->
                updateStep1Options { it.copy(showUnableToUnassign = false) }

            // Step 2
            AssignSenderEvents.OnOwner.Cancel -> {
                // Leaves the owner's edit as it was before it started.
                val previous = previousStep2State
                // Cleared before the restore so a later cancel cannot bring back a stale snapshot.
                previousStep2State = null
                // Without a snapshot the edit mode and dependant picker close and the rest of step
                // 2 stays.
                updateStep2 { previous ?: it.copy(editMode = false, dependantSelection = null) }
            }

            // A group admin may assign every ticket without keeping one.
            AssignSenderEvents.OnOwner.Skip -> update {
                // Step 2 is marked completed with no owner chosen and its dependant picker is
                // closed. Step 3 is built anew, replacing any earlier one, and its
                // allTicketsAssigned keeps its default.
                it.copy(
                    stepper = Stepper.STEP_2,
                    step2 = it.step2?.copy(isCompleted = true, dependantSelection = null),
                    step3 = AssignSenderState.Step3(
                        availableTickets = getAvailableAndConfirmedTicketsForAssignee(),
                        confirmed = AssignSenderState.Step3.Confirmed(tickets = getConfirmedTickets())
                    )
                )
            }

            is AssignSenderEvents.OnOwner.SelectTicket.Click -> {
                // The ticket is recorded before dependants are read, and dependants are read only
                // when the event asks for the picker. With none to offer, the owner is confirmed
                // at once with no dependants; otherwise the picker opens and the confirm waits for
                // TicketSelected.Confirm.
                selectOwnerTicketUseCase(event.ticket)
                val dependants = if (event.showDependantTicketsSelection) getTicketsForOwnerDependantsUseCase() else emptyList()
                if (dependants.isEmpty()) {
                    confirmOwnerOnStep2(emptyList())
                } else {
                    updateStep2 {
                        it.copy(
                            dependantSelection = AssignSenderState.Step2.DependantSelection(
                                ticket = event.ticket,
                                dependantTickets = dependants
                            )
                        )
                    }
                }
            }

            AssignSenderEvents.OnOwner.TicketSelected.Cancel -> {
                // The recorded ticket is dropped as well, so a new click starts clean.
                unselectOwnerTicketUseCase()
                updateStep2 { it.copy(dependantSelection = null) }
            }

            is AssignSenderEvents.OnOwner.TicketSelected.Confirm -> {
                // Set before the request so the sheet can show that confirmation is running; the
                // success path in confirmOwnerOnStep2 sets it back to false.
                updateStep2 { it.copy(isConfirming = true) }
                confirmOwnerOnStep2(event.dependantTickets)
            }

            is AssignSenderEvents.OnOwner.TicketSelected.Edit -> {
                update { it.copy(viewStatus = ViewStatus.Loading) }
                // Sends both the dependants that were preselected and the newly checked ones, so
                // the use case can work out what was added and removed.
                val result = editOwnerTicketsUseCase(event.originallySelectedDependants, event.newSelectedTickets)
                if (result is BaseResult.Success) {
                    // The edit is saved, so the snapshot for cancelling it is no longer needed.
                    previousStep2State = null
                    // Read after the edit so the owner block shows the dependants as they are now.
                    val owner = confirmedOwner()
                    // Step 2 leaves edit mode with its ticket list re-read, and an existing step 3
                    // gets fresh availability and confirmed tickets, since the owner's dependants
                    // changed which tickets are free.
                    update {
                        it.copy(
                            stepper = getCurrentStepUseCase(),
                            viewStatus = ViewStatus.Idle,
                            step2 = it.step2?.copy(
                                tickets = getAllTicketsUseCase(),
                                dependantSelection = null,
                                editMode = false,
                                confirmed = owner
                            ),
                            step3 = it.step3?.copy(
                                availableTickets = getAvailableAndConfirmedTicketsForAssignee(),
                                allTicketsAssigned = areAllTicketsAssigned(),
                                confirmed = it.step3.confirmed?.copy(tickets = getConfirmedTickets())
                            )
                        )
                    }
                } else {
                    showFailure(result)
                }
            }

            is AssignSenderEvents.OnOwner.TicketSelected.SelectedDependantTicketsChanged -> updateStep2 {
                // Outside an edit the confirm button is always enabled. In an edit it is enabled
                // only when the checked ids differ from the preselected ones: with preselected ids
                // {1, 2}, checking 1 and 2 gives the same set and keeps it disabled, while also
                // checking 3 gives {1, 2, 3} and enables it.
                it.copy(dependantSelection = it.dependantSelection?.let { selection ->
                    selection.copy(
                        isConfirmButtonEnabled = !selection.isEditOperation ||
                            event.tickets.filterValues { checked -> checked }.keys != selection.preselectedTickets.map { t -> t.id }.toSet()
                    )
                })
            }

            is AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility -> updateStep2 {
                // Only shows or hides the ticket list of an open picker; nothing happens when no
                // picker is open.
                it.copy(dependantSelection = it.dependantSelection?.copy(isTicketsListVisible = event.isVisible))
            }

            // Editing the owner's dependants waits while an assignee is being chosen in step 3.
            is AssignSenderEvents.OnOwner.TicketConfirmed.Edit -> {
                // While an assignee is being chosen in step 3, the edit does not open and step 2
                // shows the edit-in-progress warning.
                if (viewState.value.step3?.assigneeSelection != null) {
                    updateStep2 { it.copy(showEditInProgressWarning = true) }
                } else {
                    // Snapshot taken before the edit changes step 2, so OnOwner.Cancel can put it
                    // back.
                    previousStep2State = viewState.value.step2
                    val edition = getTicketsForOwnerEdition()
                    // The picker offers the owner's current dependants plus the untaken tickets,
                    // preselects the current dependants and starts with the confirm button
                    // disabled until the selection changes. The event's ticket is used only when
                    // the edition has no ticket for the current user.
                    updateStep2 {
                        it.copy(
                            tickets = edition.tickets,
                            editMode = true,
                            dependantSelection = AssignSenderState.Step2.DependantSelection(
                                ticket = edition.currentUserTicket ?: event.ticket,
                                dependantTickets = edition.currentUserDependants.orEmpty() + edition.untakenTickets,
                                preselectedTickets = edition.currentUserDependants.orEmpty(),
                                isEditOperation = true,
                                isConfirmButtonEnabled = false
                            )
                        )
                    }
                }
            }

            is AssignSenderEvents.OnOwner.TicketConfirmed.Reset -> when (canDeleteOwnerTicketsUseCase()) {
                // AVAILABLE only opens the confirmation dialog; the remote reset waits for
                // OnConfirmRemoveAssign.
                CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.AVAILABLE ->
                    updateStep2 { it.copy(confirmationDialog = true) }
                CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.NOT_AVAILABLE ->
                    updateStep2 { it.copy(confirmed = it.confirmed?.copy(showUnableToUnassignWarning = true)) }
                CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.BULK_CANCEL_AVAILABLE ->
                    updateStep2 { it.copy(confirmed = it.confirmed?.copy(showBulkCancelAssignSheet = true)) }
            }

            // Every assign is cancelled and the owner starts step 2 again.
            AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel -> {
                // Same remote bulk cancel as in step 1, but on success the sheet stays at step 2
                // with a fresh ticket list and no step 3.
                update { it.copy(viewStatus = ViewStatus.Loading) }
                val result = bulkCancelUseCase()
                if (result is BaseResult.Success) {
                    update {
                        it.copy(stepper = getCurrentStepUseCase(), viewStatus = ViewStatus.Idle, step2 = freshStep2(), step3 = null)
                    }
                } else {
                    showFailure(result)
                }
            }

            // These three events only close the sheet, warning or dialog opened by
            // TicketConfirmed.Reset.
            AssignSenderEvents.OnOwner.TicketConfirmed.DismissBulkCancelSheet ->
                updateStep2 { it.copy(confirmed = it.confirmed?.copy(showBulkCancelAssignSheet = false)) }
            AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning ->
                updateStep2 { it.copy(confirmed = it.confirmed?.copy(showUnableToUnassignWarning = false)) }
            AssignSenderEvents.OnOwner.TicketConfirmed.OnCancelRemoveAssign ->
                updateStep2 { it.copy(confirmationDialog = false) }

            AssignSenderEvents.OnOwner.TicketConfirmed.OnConfirmRemoveAssign -> {
                // The confirmation dialog closes in the same emission that shows Loading.
                update { it.copy(viewStatus = ViewStatus.Loading, step2 = it.step2?.copy(confirmationDialog = false)) }
                val result = resetOwnerTicketsUseCase(getEvent()?.isGroupAdmin == true)
                // On success step 2 starts again from all tickets and step 3 is dropped, since it
                // depended on the removed owner.
                if (result is BaseResult.Success) {
                    update {
                        it.copy(stepper = getCurrentStepUseCase(), viewStatus = ViewStatus.Idle, step2 = freshStep2(), step3 = null)
                    }
                } else {
                    showFailure(result)
                }
            }

            // Closes the warning raised when an owner edit was refused.
            AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning ->
                updateStep2 { it.copy(showEditInProgressWarning = false) }

            // Step 3
            AssignSenderEvents.OnAssignee.RequestStartTransfer -> when (canLaunchTransferFlowFromStep3()) {
                // Each transfer status from step 3 sets one step 3 flag: start the transfer, show
                // the no-transferrable-tickets error, or show the transfer warning.
                CanLaunchTransferFlowFromStep3UseCase.TransferStatus.ENABLED ->
                    updateStep3 { it.copy(startTransferFlow = true) }
                CanLaunchTransferFlowFromStep3UseCase.TransferStatus.NOT_AVAILABLE ->
                    updateStep3 { it.copy(showNoTransferrableTicketsError = true) }
                CanLaunchTransferFlowFromStep3UseCase.TransferStatus.WARNING ->
                    updateStep3 { it.copy(showTransferWarning = true) }
            }

            // This dismiss clears the transfer warning that the WARNING status sets.
            AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning ->
                updateStep3 { it.copy(showTransferWarning = false) }
            // Clears the error that the NOT_AVAILABLE status sets.
            AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError ->
                updateStep3 { it.copy(showNoTransferrableTicketsError = false) }

            is AssignSenderEvents.OnAssignee.SelectTicket.Assign -> {
                // Only one assignee selection may be open at a time; a second one shows the
                // edit-in-progress warning instead.
                if (viewState.value.step3?.assigneeSelection != null) {
                    updateStep3 { it.copy(showEditInProgressWarning = true) }
                } else {
                    // The ticket is recorded before the selection opens, so the contact and
                    // confirm calls work on it.
                    selectAssigneeTicketUseCase(event.ticket)
                    // The selection opens on the contact list with recent contacts; a null ticket
                    // list or contact list from the use cases becomes empty.
                    updateStep3 {
                        it.copy(
                            assigneeSelection = AssignSenderState.Step3.AssigneeSelection(
                                tickets = getSelectableTicketsForAssignee(event.ticket).orEmpty(),
                                selectContact = AssignSenderState.Step3.AssigneeSelection.SelectContact(
                                    recentContacts = getRecentContactsUseCase().orEmpty()
                                )
                            )
                        )
                    }
                }
            }

            // Editing a confirmed assignee reopens its ticket with the contact and dependants chosen.
            is AssignSenderEvents.OnAssignee.Confirmed.Edit -> {
                // The edition is read before the in-progress check. When it is null and no
                // selection is open, nothing changes.
                val edition = getTicketsForAssigneeEdition(event.contact)
                if (viewState.value.step3?.assigneeSelection != null) {
                    updateStep3 { it.copy(showEditInProgressWarning = true) }
                } else if (edition != null) {
                    // Ticket and contact are recorded in the use cases before the state, so a
                    // later ContactSelected.Edit or Confirm acts on this assignee.
                    selectAssigneeTicketUseCase(edition.selectedTicket)
                    selectContactUseCase(event.contact)
                    // Opens straight into the dependant picker for the contact: the offered
                    // tickets are its current dependants plus the untaken ones, its current
                    // dependants are preselected and the confirm button stays off until the
                    // selection changes.
                    updateStep3 {
                        it.copy(
                            assigneeSelection = AssignSenderState.Step3.AssigneeSelection(
                                tickets = edition.tickets.map { ticket ->
                                    SelectionTicket(ticket = ticket, isSelected = ticket.id == edition.selectedTicket.id)
                                },
                                contactSelected = AssignSenderState.Step3.AssigneeSelection.ContactSelected(
                                    contact = event.contact,
                                    dependantTickets = edition.dependantTickets + edition.untakenTickets,
                                    preselectedTickets = edition.dependantTickets,
                                    isEditOperation = true,
                                    isConfirmButtonEnabled = false
                                )
                            )
                        )
                    }
                }
            }

            is AssignSenderEvents.OnAssignee.Confirmed.Delete -> event.ticket?.let { ticket ->
                updateStep3 {
                    // Nothing happens when the event has no ticket. A confirmed block is created
                    // if missing, only to hold the cancel dialog for this ticket and contact.
                    it.copy(
                        confirmed = (it.confirmed ?: AssignSenderState.Step3.Confirmed()).copy(
                            showCancelTransferDialog = AssignSenderState.Step3.Confirmed.ShowCancelTransferDialog(ticket, event.contact)
                        )
                    )
                }
            }

            AssignSenderEvents.OnAssignee.Confirmed.OnDismissEditInProgressWarning ->
                updateStep3 { it.copy(showEditInProgressWarning = false) }

            // The message is read before the assignee is removed; the contact is told by mail or SMS.
            is AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm -> {
                // The dialog closes in the same emission that shows Loading.
                update {
                    it.copy(
                        viewStatus = ViewStatus.Loading,
                        step3 = it.step3?.copy(confirmed = it.step3.confirmed?.copy(showCancelTransferDialog = null))
                    )
                }
                val cancelledMessage = getTicketsCancelledMessageUseCase(event.ticket)
                // The message was read first, while the ticket was still assigned; this call
                // removes the assignee.
                val result = deleteAssigneeUseCase(event.ticket)
                if (result is BaseResult.Success) {
                    // A notification is built only when the event has a contact; the toast names
                    // it by first name and last name joined by one space. Without a contact step 3
                    // is refreshed with no notification.
                    refreshStep3(
                        event.contact?.let { contact ->
                            AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                contact = contact,
                                mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled(cancelledMessage),
                                toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferCancelled(
                                    "${contact.firstName} ${contact.lastName}"
                                )
                            )
                        }
                    )
                } else {
                    showFailure(result)
                }
            }

            // Closes the cancel dialog without removing anything.
            AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss -> updateStep3 {
                it.copy(confirmed = it.confirmed?.copy(showCancelTransferDialog = null))
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.Cancel -> {
                // The ticket chosen for the assignee is dropped and the selection closes.
                unselectAssigneeTicketUseCase()
                updateStep3 { it.copy(assigneeSelection = null) }
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.FromRecent.Select ->
                onContactChosen(event.contact, event.assignToDependentEnabled)

            // The native picker replaces whatever entry form was open.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Click ->
                updateContactSource { AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Native(showContactPicker = true) }
            // Closes the native picker and returns to the contact list.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss ->
                updateContactSource { null }

            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.RequestContactDetails -> {
                // The details are fetched before the state changes, and the native source is
                // replaced with one holding them, with the picker flag at its default.
                val details = getContactDetailsUseCase(event.contactUri)
                updateContactSource {
                    AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Native(contactDetails = details)
                }
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact -> {
                // The picked contact is saved first and then goes the same way as a recent
                // contact.
                saveNewContactUseCase(event.contact)
                onContactChosen(event.contact, event.assignToDependentEnabled)
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Click -> {
                // The phone form is built before update because phoneSource suspends on the
                // country use cases.
                val source = phoneSource(event.countryCode)
                updateContactSource { source }
            }

            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Cancel ->
                updateContactSource { null }
            // A fresh mail form replaces the phone form, dropping any entry and error it held.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail ->
                updateContactSource { AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail() }

            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UsePhone -> {
                // Same as EnterManually.Click: a new phone form built from the event's country
                // code.
                val source = phoneSource(event.countryCode)
                updateContactSource { source }
            }

            // An invalid entry stays in the form with its error; a valid one is saved and chosen.
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm -> {
                val contact = event.contact
                // The validator returns an error or null for a valid entry.
                val error = contactValidatorUseCase(contact.firstName, contact.lastName, contact.info, contact.type)
                if (error != null) {
                    // The phone form keeps its country settings and gets the entry and error; any
                    // other source, including none, becomes a mail form that holds them.
                    updateContactSource { source ->
                        when (source) {
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> source.copy(defaultContact = contact, error = error)
                            else -> AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail(defaultContact = contact, error = error)
                        }
                    }
                } else {
                    // Only a valid contact is saved and then chosen like a recent contact.
                    saveNewContactUseCase(contact)
                    onContactChosen(contact, event.assignToDependentEnabled)
                }
            }

            // The edited contact replaces the assignee's; with transfer its tickets stay chosen.
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact -> {
                // The contact is saved first, then the contact list closes and the selected
                // contact is replaced, or created when none was selected. With transfer the
                // event's tickets become the preselected ones, else none are, and the edit flag
                // makes the confirm button compare against that set.
                editContactUseCase(event.contact)
                updateAssigneeSelection {
                    it.copy(
                        selectContact = null,
                        contactSelected = (it.contactSelected ?: AssignSenderState.Step3.AssigneeSelection.ContactSelected(event.contact)).copy(
                            contact = event.contact,
                            preselectedTickets = if (event.transfer) event.tickets else emptyList(),
                            isEditOperation = true,
                            showConfirmContactEditDialog = null
                        )
                    )
                }
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.OpenCountrySelector ->
                updatePhoneSource { it.copy(defaultCountry = event.defaultCountry, isCountrySelectorOpened = true) }
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.SelectCountryOption ->
                updatePhoneSource { it.copy(defaultCountry = event.option, isCountrySelectorOpened = false) }
            // Only closes the selector on a phone form; the chosen country stays.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.DismissCountrySelector ->
                updatePhoneSource { it.copy(isCountrySelectorOpened = false) }

            // Both actions only close the incomplete-update dialog and leave the selection open.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.GoBack,
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.Edit ->
                updateContactSelected { it.copy(assignUpdateIncompleteDialog = null) }

            // Drops both the contact and the ticket in the use cases and closes the whole
            // selection, unlike GoBack and Edit.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.CloseEdit -> {
                unselectContactUseCase()
                unselectAssigneeTicketUseCase()
                updateStep3 { it.copy(assigneeSelection = null) }
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Cancel -> {
                // Goes back from the dependant picker to the contact list, with recent contacts
                // read again.
                unselectContactUseCase()
                updateAssigneeSelection {
                    it.copy(
                        contactSelected = null,
                        selectContact = AssignSenderState.Step3.AssigneeSelection.SelectContact(
                            recentContacts = getRecentContactsUseCase().orEmpty()
                        )
                    )
                }
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.UnselectContact -> {
                // Unlike Cancel, this removes the selected contact without reopening the contact
                // list.
                unselectContactUseCase()
                updateContactSelected { null }
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm ->
                confirmAssigneeOnStep3(event.contact, event.dependantTickets)

            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit -> {
                // Loading is shown before the remote edit; the result then either refreshes step 3
                // or shows the failure.
                update { it.copy(viewStatus = ViewStatus.Loading) }
                // The previous and new dependant lists are both sent so the use case can tell what
                // changed.
                val result = editAssigneeUseCase(event.isGroupAdmin, event.previousDependantTickets, event.newDependantTickets)
                if (result is BaseResult.Success) {
                    // The messages are read with isUpdate = true, so the notification is for an
                    // updated assign rather than a new one.
                    refreshStep3(
                        AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                            contact = event.contact,
                            mailOrSmsMessage = TicketsAccepted(message = getAcceptTicketsMessageUseCase(isUpdate = true)),
                            toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                message = getTransferSentMessageUseCase(isUpdate = true)
                            )
                        )
                    )
                } else {
                    showFailure(result)
                }
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SelectedDependantTicketsChanged ->
                updateContactSelected { selected ->
                    selected.copy(
                        isConfirmButtonEnabled = !selected.isEditOperation ||
                            event.tickets.filterValues { it }.keys != selected.preselectedTickets.map { it.id }.toSet()
                    )
                }

            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SwitchTicketsVisibility ->
                updateContactSelected { it.copy(isTicketsListVisible = event.isVisible) }

            // Closes the contact-edit confirmation dialog and keeps the selected contact.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissConfirmContactEditDialog ->
                updateContactSelected { it.copy(showConfirmContactEditDialog = null) }

            // The contact already holds a ticket: the sheet closes and another contact is chosen.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning -> {
                // Runs in this order: the contact is dropped in the use cases, the status goes
                // back to Idle, then the selected contact is removed from step 3; these are two
                // separate emissions.
                unselectContactUseCase()
                update { it.copy(viewStatus = ViewStatus.Idle) }
                updateContactSelected { null }
            }

            // Each of these four events means the notification has been handled, so it is cleared
            // and not shown again; nothing happens when step 3 has no confirmed block.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed,
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled,
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.NotificationSent,
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.TransferCancelledNotified -> updateStep3 {
                it.copy(confirmed = it.confirmed?.copy(notification = null))
            }
        }
    }
}
