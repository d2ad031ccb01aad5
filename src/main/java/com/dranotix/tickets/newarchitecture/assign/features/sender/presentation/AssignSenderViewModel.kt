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
 * Drives the sender side of the assign flow. It confirms the owner's tickets in step 2 and
 * confirms assignees in step 3, publishing each result as an immutable AssignSenderState copy.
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

    // The state starts as a default AssignSenderState. Only this class writes to it.
    private val _viewState: MutableStateFlow<AssignSenderState> = MutableStateFlow(
        AssignSenderState()
    )
    // Read-only view of the state for the UI; updates go through _viewState.
    val viewState: StateFlow<AssignSenderState> = _viewState
    var previousStep2State: AssignSenderState.Step2? = null

    // Each event runs in its own coroutine on viewModelScope, so work still in flight is cancelled
    // when the ViewModel is cleared. The returned Job lets a caller wait for or cancel a single
    // event.
    fun dispatch(event: AssignSenderEvents) = viewModelScope.launch {
        dispatchEvent(event, this@AssignSenderViewModel)
    }

    // Returns false when no learn-more URLs are configured, and true when at least one is.
    fun validateAssignFlowLearnMoreURLs(): Boolean {
        return configManager.assignFlowLearnMoreURLs.isNotEmpty()
    }

    private suspend fun confirmAssigneeOnStep3(
        contact: Contact,
        dependantTickets: List<Ticket>?
    ) {
        // Loading is emitted before the call, and every result branch below replaces it. Each emit
        // copies viewState.value as it is at that moment, so fields changed in between are kept.
        _viewState.emit(
            viewState.value.copy(
                viewStatus = ViewStatus.Loading
            )
        )
        // A null dependant list is sent as an empty list, so the use case always receives a list.
        val result = confirmAssigneeUseCase(dependantTickets.orEmpty())
        when (result) {
            is BaseResult.GenericError -> {
                // A null error message becomes an empty string, so Error always carries text.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = ViewStatus.Error(result.message.orEmpty())
                    )
                )
            }

            is BaseResult.NetworkError -> {
                // Network failures surface through the same Error status as generic ones, with a
                // null message shown as an empty string.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = ViewStatus.Error(result.message.orEmpty())
                    )
                )
            }

            is BaseResult.SpecificError -> {
                // The cast throws ClassCastException unless every specific error from
                // confirmAssigneeUseCase is an AssignSenderError.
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

    private suspend fun confirmOwnerOnStep2(
        dependantTickets: List<Ticket>?,
    ) {
        // Loading is emitted before the call, and every result branch below replaces it with
        // Error, SpecificError or Idle.
        _viewState.emit(
            viewState.value.copy(
                viewStatus = ViewStatus.Loading
            )
        )
        // A null dependant list is sent as an empty list.
        when (val result = confirmOwnerTicketsUseCase(dependantTickets.orEmpty())) {
            is BaseResult.GenericError -> {
                // A null error message becomes an empty string.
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
                // The cast throws ClassCastException unless every specific error from
                // confirmOwnerTicketsUseCase is an AssignSenderError.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = SpecificError(result.error as AssignSenderError)
                    )
                )
            }

            is BaseResult.Success -> {
                // A successful owner confirmation must leave an owner ticket behind, because the
                // !! throws NullPointerException if getOwnerTicketUseCase returns null. Selection
                // is cleared and isConfirming reset so step 2 shows only the confirmed block. If
                // step2 is null it stays null. The stepper is re-read so the shown step follows
                // the confirmation.
                _viewState.emit(
                    viewState.value.copy(
                        stepper = getCurrentStepUseCase(),
                        viewStatus = ViewStatus.Idle,
                        step2 = viewState.value.step2?.copy(
                            ownerSelected = true,
                            selection = null,
                            confirmed = AssignSenderState.Step2.Confirmed(
                                ownerTicket = getOwnerTicketUseCase()!!,
                                dependants = getOwnerDependantsUseCase(),
                                canCancel = getOwnerCanCancelUseCase(),
                                canEdit = getOwnerCanEditUseCase()
                            ),
                            isConfirming = false
                        ),
                        step3 = if (viewState.value.step3 != null) {
                            // An existing Step3 keeps its other fields. Its confirmed tickets are
                            // refreshed only when a confirmed block is already present; a null
                            // confirmed stays null.
                            viewState.value.step3?.copy(
                                confirmed = viewState.value.step3?.confirmed?.copy(
                                    tickets = getConfirmedTickets()
                                ),
                                availableTickets = getAvailableAndConfirmedTicketsForAssignee()
                            )
                        } else {
                            // A fresh Step3 is built here only when none existed, so the safe-call
                            // chain below always yields null and the new Step3 starts with no
                            // confirmed block. Only availableTickets is filled in.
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
    // id matches the given ticket is selectable. For example, with tickets A, B and C and ticket B
    // passed in, only B is selectable.
    private suspend fun getSelectableTicketsForAssignee(ticket: Ticket): List<SelectionTicket>? {
        return getTicketsForAssigneeUseCase()?.map {
            SelectionTicket(
                ticket = it,
                selectable = ticket.id == it.id
            )
        }
    }

    // Clearing assigneeSelection closes the picker once the assignee is confirmed. The
    // notification pairs the contact with the accept and transfer-sent messages for the mail/SMS
    // and toast. allTicketsAssigned is recomputed after every confirmation. Nothing changes in
    // step3 when it is null.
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
                            mailAndSmsMessage = TicketsAccepted(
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
}
