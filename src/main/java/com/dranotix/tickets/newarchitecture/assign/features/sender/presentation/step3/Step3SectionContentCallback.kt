/*
 * Renders the body of the third step of the ticket assignment flow, picking one of three layouts
 * from the step state: an assignee selection in progress, a confirmed list of assignments, or a
 * plain list of available tickets. assigneeSelection wins over confirmed, and confirmed wins over
 * availableTickets. Every user action leaves as an AssignSenderEvents value through onEvent, and
 * the screen redraws from whatever state comes back. Side effects such as the contact picker, the
 * permission request and the messaging app hand-off are driven by flags in the state. They go
 * through launchers and a sheet state that the caller owns, and a null one makes the matching
 * branch render or launch nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsAvailable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketNonSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketSelectable

/**
 * Stateless card content for step 3. The launchers are created by the caller, which also handles
 * their results, so picking a contact, granting permission or sending a message only shows up here
 * as a later viewState. assignToDependentEnabled is not used for layout here; it is only forwarded
 * inside the contact events. defaultSubtitleSelectionSummary is only passed through to each
 * ConfirmedAssignee row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.Step3SectionCardContent(
  viewState: AssignSenderState.Step3,
  onEvent: (AssignSenderEvents) -> Unit,
  isGroupAdmin: Boolean,
  assignToDependentEnabled: Boolean,
  dependantSectionTitle: String,
  dependantSectionSubtitle: String,
  context: Context,
  pickContactLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
  requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>?,
  newContactSheetState: SheetState?,
  defaultSubtitleSelectionSummary: String,
  notificationAppLauncherForTransferSent: ManagedActivityResultLauncher<Intent, ActivityResult>?,
  notificationAppLauncherForTransferCancelled: ManagedActivityResultLauncher<Intent, ActivityResult>?,
) {
  Column {
    // The coloured strip at the top of the card is drawn only when the state reports that every
    // ticket is assigned.
    if (viewState.allTicketsAssigned) {
      Spacer(
        modifier = Modifier
          .height(6.dp)
          .fillMaxWidth()
          .background(Color(android.graphics.Color.parseColor("#19a469"))),
      )
    }
    Column(
      modifier = Modifier.padding(16.dp),
    ) {
      Text(
        text = stringResource(com.dranotix.tickets.R.string.tickets_assign_step3),
        color = Color(android.graphics.Color.parseColor("#646464")),
        style = MaterialTheme.typography.bodyMedium,
      )
      Spacer(Modifier.height(8.dp))
      Text(
        text = stringResource(com.dranotix.tickets.R.string.tickets_assign_step3_assign_tickets),
        color = Color(android.graphics.Color.parseColor("#121212")),
        style = MaterialTheme.typography.titleMedium,
      )
      Spacer(Modifier.height(8.dp))
      Text(
        text = stringResource(com.dranotix.tickets.R.string.tickets_assign_step3_assign_tickets_msg),
        color = Color(android.graphics.Color.parseColor("#646464")),
        style = MaterialTheme.typography.bodyMedium,
      )
      Spacer(Modifier.height(8.dp))
      // The modifier order matters. The background is drawn first, then padding is applied, then
      // clickable, so only the area inside the 16/12 dp padding reacts to taps.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .background(Color(android.graphics.Color.parseColor("#f6f6f6")), RoundedCornerShape(3))
          .padding(horizontal = 16.dp, vertical = 12.dp)
          .clickable {
            // Starting a transfer is only requested here; what happens next depends on how the
            // caller reacts to RequestStartTransfer.
            onEvent.invoke(AssignSenderEvents.OnAssignee.RequestStartTransfer)
          },
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Image(
          painter = painterResource(com.dranotix.tickets.R.drawable.info),
          contentDescription = "",
          contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(8.dp))
        Text(
          text = stringResource(com.dranotix.tickets.R.string.tickets_assign_step3_transfer_ticket_sold),
          modifier = Modifier.weight(1f),
          color = Color(android.graphics.Color.parseColor("#121212")),
          style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.width(8.dp))
        Image(
          painter = painterResource(com.dranotix.tickets.R.drawable.chevron),
          contentDescription = "",
          contentScale = ContentScale.Crop,
        )
      }
      Spacer(Modifier.height(8.dp))
      // Copying into a local val lets Kotlin smart-cast it to non-null. A non-null selection takes
      // priority over both the confirmed and available-ticket layouts.
      val assigneeSelection = viewState.assigneeSelection
      if (assigneeSelection != null) {
        // A null ticket list renders no rows. An 8 dp spacer is emitted for every ticket,
        // including tickets that end up drawing nothing.
        assigneeSelection.tickets?.forEachIndexed { index, selectionTicket ->
          Spacer(Modifier.height(8.dp))
          // A selected ticket gets the full AssigneeSelection editor. An unselected ticket is
          // drawn read-only only while a new (non-edit) contact is pending and the ticket is
          // AVAILABLE; otherwise it is hidden.
          val selected = selectionTicket.isSelected
          val contactSelected = viewState.assigneeSelection.contactSelected
          // While a new contact is being confirmed, the remaining available tickets are shown as not selectable
          val showNonSelectable = contactSelected != null &&
            !contactSelected.isEditOperation &&
            selectionTicket.ticket.status == Ticket.Status.AVAILABLE
          if (selected) {
            AssigneeSelection(
              isGroupAdmin,
              assignToDependentEnabled,
              selectionTicket.ticket,
              assigneeSelection.selectContact,
              assigneeSelection.contactSelected,
              onEvent,
              dependantSectionTitle,
              dependantSectionSubtitle,
            )
          } else if (showNonSelectable) {
            TicketNonSelectable(selectionTicket.ticket)
          }
          // The divider follows each drawn ticket except the one at the last list index. For
          // example, with tickets [selected, hidden], index 0 gets a divider because 0 < 1, even
          // though nothing is drawn below it.
          if ((selected || showNonSelectable) && index < assigneeSelection.tickets.size - 1) {
            HorizontalDivider(
              modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
              color = Color(android.graphics.Color.parseColor("#d6d6d6")),
            )
          }
        }
        // The contact source chooses the UI. Native uses the device contacts and a selection
        // dialog, while Phone and Mail use the manual-entry sheet.
        val source = assigneeSelection.selectContact?.source
        if (source != null) {
          when (source) {
            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Native -> {
              // LaunchedEffect(Unit) runs once when this branch enters composition and does not
              // rerun on recomposition. It runs again only if showContactPicker goes false and
              // then true, which removes the effect and brings it back.
              if (source.showContactPicker) LaunchedEffect(Unit) {
                // Opens the contact picker when the permission is granted, otherwise asks for it
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
                  PackageManager.PERMISSION_GRANTED
                ) {
                  // ACTION_PICK on the Contacts content URI lets the user pick one contact. The
                  // resulting URI arrives in the caller's pickContactLauncher callback, not here.
                  val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                  pickContactLauncher?.launch(intent)
                } else {
                  // The grant or denial is delivered to the caller's callback. Nothing here
                  // retries the picker after a grant; that depends on the next state.
                  requestPermissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
                }
              }
              // The dialog appears only once the state carries the details of the picked contact.
              // Choosing an entry sends SelectContact with the dependent flag, and closing it
              // sends Dismiss.
              source.contactDetails?.let { contactDetails ->
                ContactSelectionDialog(
                  contactDetails,
                  { contact ->
                    onEvent.invoke(
                      AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact(
                        contact,
                        assignToDependentEnabled,
                      ),
                    )
                  },
                  {
                    onEvent.invoke(
                      AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss,
                    )
                  },
                )
              }
            }

            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone,
            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail,
            -> {
              // Without a sheet state the Phone and Mail sources render nothing at all.
              if (newContactSheetState != null) {
                val onTypeSelected: (Contact.Type) -> Unit = { type ->
                  when (type) {
                    Contact.Type.MAIL ->
                      onEvent.invoke(
                        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail,
                      )

                    // Switching to phone entry seeds the country from the device configuration
                    // locale. For example, a fr_FR locale sends "FR" in UsePhone.
                    Contact.Type.PHONE -> {
                      val country = context.resources.configuration.locale.country
                      onEvent.invoke(
                        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UsePhone(country),
                      )
                    }
                  }
                }
                // Cancel and confirm only emit events. Closing the sheet is left to the state that
                // comes back.
                val onCancel: () -> Unit = {
                  onEvent.invoke(
                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Cancel,
                  )
                }
                val onConfirm: (Contact) -> Unit = { selectedContact ->
                  onEvent.invoke(
                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(
                      selectedContact,
                      assignToDependentEnabled,
                    ),
                  )
                }
                // Only a Phone source can carry a country selector. A Mail source leaves
                // countrySelector null.
                val phone = source as? AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone
                var countrySelector: CountriesSelectorParams? = null
                if (phone != null) {
                  // Both the default country and the option list must be present; if either is
                  // null, NewContact gets no selector.
                  if (phone.defaultCountry != null && phone.countryOptions != null) {
                    // The open callback ignores its argument and always reopens on
                    // phone.defaultCountry. Picking an option and dismissing each map to their own
                    // events.
                    countrySelector = CountriesSelectorParams(
                      phone.defaultCountry,
                      phone.countryOptions,
                      phone.isCountrySelectorOpened,
                      { _ ->
                        onEvent.invoke(
                          AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.OpenCountrySelector(
                            phone.defaultCountry,
                          ),
                        )
                      },
                      { countryOption ->
                        onEvent.invoke(
                          AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.SelectCountryOption(
                            countryOption,
                          ),
                        )
                      },
                      {
                        onEvent.invoke(
                          AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.DismissCountrySelector,
                        )
                      },
                    )
                  }
                }
                NewContact(
                  newContactSheetState,
                  source,
                  onTypeSelected,
                  onCancel,
                  onConfirm,
                  countrySelector,
                )
              }
            }
          }
        }
      } else {
        // Reached only when there is no assignee selection. A confirmed state shows the assignment
        // overview, otherwise the raw available tickets are listed.
        val confirmed = viewState.confirmed
        if (confirmed != null) {
          // Only tickets that are already assigned or can still be assigned are listed
          val visibleTickets = confirmed.tickets.filter { confirmedTicket ->
            confirmedTicket.assignee != null || confirmedTicket.ticket.status == Ticket.Status.AVAILABLE
          }
          // This holds when every ticket is unassigned and not AVAILABLE, for example when all of
          // them have another status.
          if (visibleTickets.isEmpty()) {
            NoTicketsAvailable()
          } else {
            visibleTickets.forEachIndexed { index, confirmedTicket ->
              Spacer(Modifier.height(8.dp))
              val assignee = confirmedTicket.assignee
              // Assigned tickets show the assignee with delete and edit actions. Unassigned
              // AVAILABLE tickets offer "assign this ticket" instead. Delete carries both the
              // contact and its selected ticket, while Edit carries only the contact.
              if (assignee != null) {
                ConfirmedAssignee(
                  assignee,
                  {
                    onEvent.invoke(
                      AssignSenderEvents.OnAssignee.Confirmed.Delete(
                        assignee.contact,
                        assignee.selectedTicket,
                      ),
                    )
                  },
                  {
                    onEvent.invoke(AssignSenderEvents.OnAssignee.Confirmed.Edit(assignee.contact))
                  },
                  defaultSubtitleSelectionSummary,
                )
              } else {
                TicketSelectable(
                  confirmedTicket.ticket,
                  stringResource(com.dranotix.tickets.R.string.tickets_assign_step3_assign_this_ticket),
                  { ticket ->
                    onEvent.invoke(AssignSenderEvents.OnAssignee.SelectTicket.Assign(ticket))
                  },
                )
              }
              // Dividers go between visible items only. With 3 visible tickets, dividers follow
              // index 0 and index 1.
              if (index < visibleTickets.size - 1) {
                HorizontalDivider(
                  modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp),
                  color = Color(android.graphics.Color.parseColor("#d6d6d6")),
                )
              }
            }
          }
          // The sent notification is composed only when both the notification and its launcher
          // exist. MessageComposer gets the toast text, the mail or SMS body and the contact, and
          // reports back through NotificationSent.
          val transferSentNotification = confirmed.transferSentNotification
          if (transferSentNotification != null) {
            if (notificationAppLauncherForTransferSent != null) {
              val sent = transferSentNotification.toastMessage as?
                AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent
              // Only a TransferSent toast produces text; any other toast type gives a null toast.
              val toastMessage: String? = if (sent == null) {
                null
              } else {
                when (val message = sent.message) {
                  is GetTransferSentMessageUseCase.TransferSentMessage.NewAssign -> {
                    val contactType = message.contactType
                    // MAIL maps to the email label and PHONE maps to a non-null label, so the
                    // default label is used only when contactType itself is null.
                    val contactTypeLabel = if (contactType == null) {
                      null
                    } else {
                      when (contactType) {
                        Contact.Type.MAIL -> stringResource(com.dranotix.tickets.R.string.tickets_assign_email)
                        Contact.Type.PHONE -> ""
                      }
                    }
                    // The label and contactName are the two format arguments of the contact
                    // message, in that order.
                    stringResource(
                      com.dranotix.tickets.R.string.tickets_assign_contact_message,
                      contactTypeLabel
                        ?: stringResource(com.dranotix.tickets.R.string.tickets_assign_default_value),
                      message.contactName,
                    )
                  }

                  GetTransferSentMessageUseCase.TransferSentMessage.UpdatedAssign ->
                    stringResource(com.dranotix.tickets.R.string.tickets_assign_step3_tickets_updated)
                }
              }
              val onNotificationSent: () -> Unit = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.NotificationSent)
              }
              val contact = transferSentNotification.contact
              val accepted = transferSentNotification.mailOrSmsMessage as?
                AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted
              // The body is built only for a TicketsAccepted message. NewAssign joins the transfer
              // text (count, event name) and the acceptance text (url) with a single space.
              // UpdatedAssign formats one string from the event name and url.
              val mailOrSmsMessage: String? = if (accepted == null) {
                null
              } else {
                when (val message = accepted.message) {
                  is GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage.NewAssign ->
                    stringResource(
                      com.dranotix.tickets.R.string.tickets_assign_ticket_transfer_message,
                      message.ticketsTransferredCount,
                      message.eventName,
                    ) + " " + stringResource(
                      com.dranotix.tickets.R.string.tickets_assign_accept_assignment_message,
                      message.url,
                    )

                  is GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage.UpdatedAssign ->
                    stringResource(
                      com.dranotix.tickets.R.string.tickets_assign_step3_tickets_updated_assign,
                      message.eventName,
                      message.url,
                    )
                }
              }
              // The caller's transfer-sent launcher is passed in, so whatever the composer
              // launches returns to the caller.
              MessageComposer(
                notificationAppLauncherForTransferSent,
                toastMessage,
                onNotificationSent,
                contact,
                mailOrSmsMessage,
              )
            }
          }
          // This mirrors the sent path for cancellations and uses its own launcher and notified
          // event.
          val transferCancelledNotification = confirmed.transferCancelledNotification
          if (transferCancelledNotification != null) {
            if (notificationAppLauncherForTransferCancelled != null) {
              val cancelled = transferCancelledNotification.toastMessage as?
                AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferCancelled
              // Only a TransferCancelled toast produces text, and that text is a fixed string with
              // no arguments.
              val toastMessage = if (cancelled == null) {
                null
              } else {
                stringResource(com.dranotix.tickets.R.string.tickets_assign_assignment_cancelled)
              }
              val onCancelledNotified: () -> Unit = {
                onEvent.invoke(
                  AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.TransferCancelledNotified,
                )
              }
              val contact = transferCancelledNotification.contact
              val ticketsCancelled = transferCancelledNotification.mailOrSmsMessage as?
                AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled
              // The cancellation body is built only when the message is a TicketsCancelled whose
              // message is non-null. It uses the ticket count and event name, with no url.
              val mailOrSmsMessage = if (ticketsCancelled?.message != null) {
                stringResource(
                  com.dranotix.tickets.R.string.tickets_assign_ticket_cancellation_message,
                  ticketsCancelled.message.ticketsTransferredCount,
                  ticketsCancelled.message.eventName,
                )
              } else {
                null
              }
              MessageComposer(
                notificationAppLauncherForTransferCancelled,
                toastMessage,
                onCancelledNotified,
                contact,
                mailOrSmsMessage,
              )
            }
          }
        } else {
          // This is the fallback when the state has neither a selection nor a confirmed overview.
          val tickets = viewState.availableTickets
          if (!tickets.isNullOrEmpty()) {
            // Only AVAILABLE tickets are listed. A non-empty list with no AVAILABLE tickets
            // renders nothing, not NoTicketsAvailable.
            tickets.filter { ticket -> ticket.status == Ticket.Status.AVAILABLE }.forEach { ticket ->
              Spacer(Modifier.height(8.dp))
              TicketSelectable(
                ticket,
                stringResource(com.dranotix.tickets.R.string.tickets_assign_step3_assign_this_ticket),
                { selectedTicket ->
                  onEvent.invoke(AssignSenderEvents.OnAssignee.SelectTicket.Assign(selectedTicket))
                },
              )
            }
          } else {
            // Shown for a null or empty ticket list.
            NoTicketsAvailable()
          }
        }
      }
    }
  }
}
