/*
 * Models the sender assign sheet as one immutable tree: the top level holds the stepper mode, a
 * view status, a snack message and the three steps, and each step nests its own in-progress
 * selection, its confirmed result and its dialog flags. Step 1 always exists with defaults, while
 * steps 2 and 3 stay null until set. Every level is a data class of vals, so any change is made by
 * copying each enclosing level down to the changed field. Many fields are Booleans, a Unit? or
 * nullable payloads whose names mark a sheet, dialog, warning or navigation to show.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.annotation.StringRes
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase.CancelledTicketsMessage
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase.TransferSentMessage

/**
 * Immutable screen state of the sender assign sheet (AssignSheet and its three step sections).
 * AssignSenderViewModel publishes a new copy for every change; a null step is not shown.
 * Written from its readers: only the members they use.
 */
data class AssignSenderState(
    val stepper: Stepper = Stepper.OFF,
    val viewStatus: ViewStatus = ViewStatus.Idle,
    val step1: Step1 = Step1(),
    val step2: Step2? = null,
    val step3: Step3? = null,
    @StringRes val snackMessage: Int? = null,
    val showTransferFAQ: Boolean = false,
) {

    /**
     * Load state of the whole sheet; Error carries ready text, while SpecificError keeps the
     * domain error itself rather than text.
     */
    sealed class ViewStatus {
        object Idle : ViewStatus()
        object Loading : ViewStatus()
        data class Error(val message: String) : ViewStatus()
        data class SpecificError(val error: AssignSenderError) : ViewStatus()
    }

    /** Step 1: is the owner attending the event. */
    data class Step1(
        val eventName: String = "",
        val isCompleted: Boolean = false,
        val options: Options? = null,
        val confirmed: Confirmed? = null,
    ) {
        /**
         * Every option flag defaults to false, so a bare Options() asks for none of these sheets
         * or the transfer flow.
         */
        data class Options(
            val showTransferDisabled: Boolean = false,
            val showUnableToUnassign: Boolean = false,
            val showHasAssignedTickets: Boolean = false,
            val showBulkCancelAssignSheet: Boolean = false,
            val goToTransferFlow: Boolean = false,
        )

        /**
         * A data-less singleton used as a marker: a non-null confirmed field on Step1 means the
         * step was confirmed, with nothing else to carry.
         */
        object Confirmed
    }

    /** Step 2: the owner's own ticket and, for a group admin, the dependants' tickets. */
    data class Step2(
        val tickets: List<Ticket> = emptyList(),
        val ownerSelected: Boolean = false,
        val dependantSelection: DependantSelection? = null,
        val confirmed: Confirmed? = null,
        val isConfirming: Boolean = false,
        val isCompleted: Boolean = false,
        val editMode: Boolean = false,
        val confirmationDialog: Boolean = false,
        val showEditInProgressWarning: Boolean = false,
        val hasScannedTickets: Boolean = false,
    ) {
        /**
         * In-progress selection for step 2; ticket and dependantTickets are nullable, so null
         * stays distinct from an empty list, and the confirm button starts enabled.
         */
        data class DependantSelection(
            val ticket: Ticket? = null,
            val dependantTickets: List<Ticket>? = null,
            val preselectedTickets: List<Ticket> = emptyList(),
            val isEditOperation: Boolean = false,
            val isConfirmButtonEnabled: Boolean = true,
            val isTicketsListVisible: Boolean = false,
        )

        /**
         * selectedTicket has no default, so a confirmed step 2 cannot exist without a chosen
         * ticket; the dependants default to none.
         */
        data class Confirmed(
            val selectedTicket: Ticket,
            val dependantTickets: List<Ticket> = emptyList(),
            val canCancel: Boolean = false,
            val canEdit: Boolean = false,
            val showUnableToUnassignWarning: Boolean = false,
            val showBulkCancelAssignSheet: Boolean = false,
        )
    }

    /** Step 3: who gets each remaining ticket. */
    data class Step3(
        val availableTickets: List<Ticket> = emptyList(),
        val selectedTickets: List<Ticket> = emptyList(),
        val assigneeSelection: AssigneeSelection? = null,
        val confirmed: Confirmed? = null,
        val allTicketsAssigned: Boolean = false,
        val startTransferFlow: Boolean = false,
        val hasScannedTickets: Boolean = false,
        val showNoTransferrableTicketsError: Boolean = false,
        val showTransferWarning: Boolean = false,
        val showEditInProgressWarning: Boolean = false,
        val goToManageTickets: Unit? = null,
    ) {
        /**
         * Step 3's assignee picking keeps each stage in its own nullable field: the tickets with
         * their ticked flags, the contact source being chosen, the picked contact, and the
         * already-assigned error naming the offending contact.
         */
        data class AssigneeSelection(
            val tickets: List<SelectionTicket> = emptyList(),
            val selectContact: SelectContact? = null,
            val contactSelected: ContactSelected? = null,
            val contactAlreadyAssignedError: ContactAlreadyAssignedError? = null,
        ) {
            /**
             * Pairs a ticket with its ticked state, so toggling one ticket means replacing its
             * entry in the list with a copy.
             */
            data class SelectionTicket(val ticket: Ticket, val isSelected: Boolean)

            data class ContactAlreadyAssignedError(val contact: Contact)

            data class SelectContact(
                val recentContacts: List<Contact> = emptyList(),
                val source: Source? = null,
            ) {
                /**
                 * Sealed over the three ways to enter a contact, so a when expression over Source
                 * must handle Native, Mail and Phone.
                 */
                sealed class Source {
                    data class Native(
                        val showContactPicker: Boolean = false,
                        val contactDetails: ContactDetails? = null,
                    ) : Source()

                    /**
                     * Mail and Phone both carry a prefilled contact and a validation error from
                     * ContactValidator, both null by default.
                     */
                    data class Mail(
                        val defaultContact: Contact? = null,
                        val error: ContactValidator.ContactErrorType? = null,
                    ) : Source()

                    /**
                     * Phone adds the default country, the country options (null, not empty, until
                     * set) and whether the country selector is open.
                     */
                    data class Phone(
                        val defaultContact: Contact? = null,
                        val error: ContactValidator.ContactErrorType? = null,
                        val defaultCountry: CountryOption? = null,
                        val countryOptions: List<CountryOption>? = null,
                        val isCountrySelectorOpened: Boolean = false,
                    ) : Source()
                }
            }

            /**
             * A contact has been picked; its ticket fields follow Step2.DependantSelection
             * (nullable dependant list, confirm enabled by default), plus the edit-confirmation
             * dialog and the incomplete-update dialog, each shown while non-null.
             */
            data class ContactSelected(
                val contact: Contact,
                val dependantTickets: List<Ticket>? = null,
                val preselectedTickets: List<Ticket> = emptyList(),
                val isEditOperation: Boolean = false,
                val isConfirmButtonEnabled: Boolean = true,
                val isTicketsListVisible: Boolean = false,
                val showConfirmContactEditDialog: ShowConfirmContactEditDialog? = null,
                val assignUpdateIncompleteDialog: AssignUpdateIncomplete? = null,
            ) {
                /**
                 * Carries both contacts so the dialog can present the change from previousContact
                 * to updatedContact.
                 */
                data class ShowConfirmContactEditDialog(
                    val previousContact: Contact,
                    val updatedContact: Contact,
                )
            }
        }

        /**
         * Step 3's result: one entry per confirmed ticket, and at most one notification and one
         * cancel dialog at a time, since each is a single nullable field.
         */
        data class Confirmed(
            val tickets: List<ConfirmedTicket> = emptyList(),
            val notification: TransferSentOrCancelledNotification? = null,
            val showCancelTransferDialog: ShowCancelTransferDialog? = null,
        ) {
            // The one notification, seen as sent or cancelled by its toast.
            val transferSentNotification: TransferSentOrCancelledNotification?
                get() = notification?.takeIf { it.toastMessage is TransferSentOrCancelledNotification.ToastMessage.TransferSent }
            /**
             * Same test against TransferCancelled; because notification is one value, at most one
             * of the two getters is non-null, e.g. a notification with a TransferSent toast makes
             * this getter return null.
             */
            val transferCancelledNotification: TransferSentOrCancelledNotification?
                get() = notification?.takeIf { it.toastMessage is TransferSentOrCancelledNotification.ToastMessage.TransferCancelled }

            /**
             * A null assignee leaves the confirmed ticket with no contact attached.
             */
            data class ConfirmedTicket(val ticket: Ticket, val assignee: Assignee?)

            /**
             * The status type is written out in full because this nested class is itself named
             * Assignee and would shadow the domain Assignee here; status is PENDING unless given.
             */
            data class Assignee(
                val contact: Contact,
                val status: com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status =
                    com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status.PENDING,
                val selectedTicket: Ticket? = null,
                val dependantTickets: List<Ticket> = emptyList(),
                val assignOperation: AssignOperation? = null,
                val canEdit: Boolean = false,
                val canCancel: Boolean = false,
                val hasScannedTickets: Boolean = false,
            )

            /**
             * contact is nullable, so the cancel dialog can be raised for a ticket without one.
             */
            data class ShowCancelTransferDialog(val ticket: Ticket, val contact: Contact?)

            /**
             * Pairs a mail-or-SMS message with a toast for one contact; the toast kind is what the
             * sent and cancelled getters above test.
             */
            data class TransferSentOrCancelledNotification(
                val contact: Contact,
                val mailOrSmsMessage: MailOrSmsMessage,
                val toastMessage: ToastMessage,
            ) {
                sealed class MailOrSmsMessage {
                    data class TicketsAccepted(val message: AcceptedTicketsMessage) : MailOrSmsMessage()
                    /**
                     * Unlike the accepted message, the cancelled message may be null.
                     */
                    data class TicketsCancelled(val message: CancelledTicketsMessage?) : MailOrSmsMessage()
                }

                sealed class ToastMessage {
                    data class TransferSent(val message: TransferSentMessage) : ToastMessage()
                    /**
                     * The cancelled toast holds a plain string, while the sent toast holds the use
                     * case's TransferSentMessage.
                     */
                    data class TransferCancelled(val message: String) : ToastMessage()
                }
            }
        }
    }
}
