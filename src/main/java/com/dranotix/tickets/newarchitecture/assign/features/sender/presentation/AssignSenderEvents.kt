/*
 * Builds a sealed tree, so a handler can match a whole group with is OnOwner or is
 * OnAssignee.TicketSelected, or match a single leaf. A when over these types used as an expression
 * must cover every subclass, so adding an event forces each such when to handle it. Objects are
 * single shared instances that carry no data, while data classes carry their arguments and compare
 * by content.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Everything the sender assign sheet can ask of AssignSenderViewModel.dispatch. The nesting
 * follows the sheet: step 1 (OnAttending), step 2 (OnOwner) and step 3 (OnAssignee), then the
 * part of the step the user is in. Written from the senders: only the events and arguments they use.
 */
sealed class AssignSenderEvents {

    /** Starts a new assign for the event. */
    data class NewAssign(val event: Event) : AssignSenderEvents()

    /** Reopens an assign already in progress for the event. */
    data class EditAssign(val event: Event, val inProgress: AssignInProgress?) : AssignSenderEvents()

    /**
     * These three sit outside the step groups, so a handler that matches only is OnAttending, is
     * OnOwner or is OnAssignee never sees them.
     */
    object OnResetNavigations : AssignSenderEvents()
    object OnResetSnackMessage : AssignSenderEvents()
    object OnLearnMoreClick : AssignSenderEvents()

    /** Step 1: is the owner attending. */
    sealed class OnAttending : AssignSenderEvents() {
        object Yes : OnAttending()
        object No : OnAttending()
        object Reset : OnAttending()
        /**
         * These are separate types from OnOwner.TicketConfirmed.BulkCancel and
         * DismissBulkCancelSheet, so step 1 and step 2 requests must be matched separately.
         */
        object BulkCancel : OnAttending()
        object DismissBulkCancelSheet : OnAttending()
        object DismissHasTicketsAssignedWarning : OnAttending()
        object DismissTransferDisabledWarning : OnAttending()
        object DismissUnableToUnassignWarning : OnAttending()
    }

    /** Step 2: the owner's own ticket. */
    sealed class OnOwner : AssignSenderEvents() {
        object Cancel : OnOwner()
        object Skip : OnOwner()

        sealed class SelectTicket : OnOwner() {
            data class Click(val ticket: Ticket, val showDependantTicketsSelection: Boolean) : SelectTicket()
        }

        sealed class TicketSelected : OnOwner() {
            object Cancel : TicketSelected()
            /**
             * ticket may be null, but dependantTickets is non-null, so having no dependants
             * arrives as an empty list.
             */
            data class Confirm(val ticket: Ticket?, val dependantTickets: List<Ticket>) : TicketSelected()
            /**
             * Carries the dependants before and after the edit. EditOwnerTicketsUseCase compares
             * their id sets and sends nothing when they match, e.g. A,B before and B,A after
             * succeeds without a call.
             */
            data class Edit(
                val senderTicket: Ticket?,
                val originallySelectedDependants: List<Ticket>,
                val newSelectedTickets: List<Ticket>,
            ) : TicketSelected()
            // Ticket id -> checked, as the dependant checkboxes report them.
            data class SelectedDependantTicketsChanged(val tickets: Map<String, Boolean>) : TicketSelected()
            data class SwitchTicketsVisibility(val isVisible: Boolean) : TicketSelected()
        }

        sealed class TicketConfirmed : OnOwner() {
            /**
             * Edit and Reset both carry isGroupAdmin as an argument, and Edit's ticket may be
             * null.
             */
            data class Edit(val isGroupAdmin: Boolean, val ticket: Ticket?) : TicketConfirmed()
            data class Reset(val isGroupAdmin: Boolean) : TicketConfirmed()
            object BulkCancel : TicketConfirmed()
            object DismissBulkCancelSheet : TicketConfirmed()
            object DismissUnassignTicketWarning : TicketConfirmed()
            object OnCancelRemoveAssign : TicketConfirmed()
            object OnConfirmRemoveAssign : TicketConfirmed()
            /**
             * This shares its name with OnAssignee.Confirmed.OnDismissEditInProgressWarning, but
             * the two are distinct types, so a match must name the enclosing class.
             */
            object OnDismissEditInProgressWarning : TicketConfirmed()
        }
    }

    /** Step 3: who gets each remaining ticket. */
    sealed class OnAssignee : AssignSenderEvents() {
        object RequestStartTransfer : OnAssignee()
        object DismissNoTicketsAvailableForTransferWarning : OnAssignee()
        object DismissNoTransferrableTicketsError : OnAssignee()

        sealed class SelectTicket : OnAssignee() {
            data class Assign(val ticket: Ticket) : SelectTicket()
        }

        sealed class Confirmed : OnAssignee() {
            data class Edit(val contact: Contact) : Confirmed()
            /**
             * Delete's ticket may be null, while CancelTransferDialog.Confirm below requires a
             * ticket and allows a null contact.
             */
            data class Delete(val contact: Contact, val ticket: Ticket?) : Confirmed()
            object OnDismissEditInProgressWarning : Confirmed()

            sealed class CancelTransferDialog : Confirmed() {
                data class Confirm(val contact: Contact?, val ticket: Ticket) : CancelTransferDialog()
                object Dismiss : CancelTransferDialog()
            }
        }

        sealed class TicketSelected : OnAssignee() {

            /**
             * SelectContact names both this sealed group and AddFromMyContacts.SelectContact.
             * Inside AddFromMyContacts the simple name means the nested data class, so refer to
             * either one by its qualified path.
             */
            sealed class SelectContact : TicketSelected() {
                data class Cancel(val ticket: Ticket) : SelectContact()

                sealed class FromRecent : SelectContact() {
                    /**
                     * This Select, AddFromMyContacts.SelectContact and EnterManually.Confirm each
                     * carry a contact together with assignToDependentEnabled, a flag the event
                     * models also hold.
                     */
                    data class Select(
                        val ticket: Ticket,
                        val contact: Contact,
                        val assignToDependentEnabled: Boolean,
                    ) : FromRecent()
                }

                sealed class AddFromMyContacts : SelectContact() {
                    object Click : AddFromMyContacts()
                    object Dismiss : AddFromMyContacts()
                    /**
                     * contactUri is the value GetContactDetailsUseCase reads. That use case yields
                     * null when the contact cannot be read, so this request may produce no
                     * contact.
                     */
                    data class RequestContactDetails(val contactUri: Uri) : AddFromMyContacts()
                    data class SelectContact(
                        val contact: Contact,
                        val assignToDependentEnabled: Boolean,
                    ) : AddFromMyContacts()
                }

                sealed class EnterManually : SelectContact() {
                    /**
                     * Click and UsePhone take the country code as a String, while
                     * OpenCountrySelector and SelectCountryOption work with CountryOption values.
                     */
                    data class Click(val countryCode: String) : EnterManually()
                    object Cancel : EnterManually()
                    object UseMail : EnterManually()
                    data class UsePhone(val countryCode: String) : EnterManually()
                    data class Confirm(
                        val contact: Contact,
                        val assignToDependentEnabled: Boolean,
                    ) : EnterManually()
                    data class EditContact(
                        val contact: Contact,
                        val tickets: List<Ticket>,
                        val transfer: Boolean,
                    ) : EnterManually()
                    data class OpenCountrySelector(val defaultCountry: CountryOption) : EnterManually()
                    data class SelectCountryOption(val option: CountryOption) : EnterManually()
                    object DismissCountrySelector : EnterManually()

                    /**
                     * These are three objects with no data, and because the group is sealed, is
                     * AssignUpdateIncomplete matches all three.
                     */
                    sealed class AssignUpdateIncomplete : EnterManually() {
                        object GoBack : AssignUpdateIncomplete()
                        object Edit : AssignUpdateIncomplete()
                        object CloseEdit : AssignUpdateIncomplete()
                    }
                }
            }

            sealed class ContactSelected : TicketSelected() {
                data class Cancel(val ticket: Ticket) : ContactSelected()
                data class UnselectContact(val ticket: Ticket) : ContactSelected()
                /**
                 * Confirm carries the contact, its ticket and its dependants. dependantTickets is
                 * non-null, so having none arrives as an empty list.
                 */
                data class Confirm(
                    val contact: Contact,
                    val ticket: Ticket,
                    val dependantTickets: List<Ticket>,
                ) : ContactSelected()
                /**
                 * Like the owner's TicketSelected.Edit, this carries the dependant lists before
                 * and after the edit, together with isGroupAdmin and the contact.
                 */
                data class Edit(
                    val isGroupAdmin: Boolean,
                    val contact: Contact,
                    val previousDependantTickets: List<Ticket>,
                    val newDependantTickets: List<Ticket>,
                ) : ContactSelected()
                /**
                 * Uses the same ticket-id-to-checked map as the owner's
                 * SelectedDependantTicketsChanged, plus the contact it applies to.
                 */
                data class SelectedDependantTicketsChanged(
                    val contact: Contact,
                    val tickets: Map<String, Boolean>,
                ) : ContactSelected()
                data class SwitchTicketsVisibility(val isVisible: Boolean) : ContactSelected()
                object DismissConfirmContactEditDialog : ContactSelected()
                object DismissUnableToAssignSeatWarning : ContactSelected()
                /**
                 * These are notices without arguments, and each is one shared instance, so
                 * matching with is or with == gives the same result.
                 */
                object MessageComposerClosed : ContactSelected()
                object MessageComposerClosedForTransferCancelled : ContactSelected()
                object NotificationSent : ContactSelected()
                object TransferCancelledNotified : ContactSelected()
            }
        }
    }
}
