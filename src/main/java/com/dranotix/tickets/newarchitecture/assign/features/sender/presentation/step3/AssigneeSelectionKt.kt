/*
 * Renders one ticket as a card that moves from choosing an assignee to confirming one, depending
 * on which of two nullable step states is present. A header shows the ticket's title and status.
 * Below it, either a contact picker appears (while no contact is chosen) or the chosen contact
 * with a confirm or cancel area appears. Every user action is sent upward as an AssignSenderEvents
 * value through the single onEvent callback, and nothing is changed locally, so what is shown
 * depends wholly on the state the caller passes back in.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.graphics.Color.parseColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSection
import java.util.Locale

/**
 * The result depends on selectContact and contactSelected: with both null only the header shows,
 * and a non-null contactSelected always wins over selectContact. The dependant section title and
 * subtitle are passed through unchanged to DependantSection.
 */
@Composable
fun AssigneeSelection(
  isGroupAdmin: Boolean,
  assignToDependentEnabled: Boolean,
  ticket: Ticket,
  selectContact: AssignSenderState.Step3.AssigneeSelection.SelectContact?,
  contactSelected: AssignSenderState.Step3.AssigneeSelection.ContactSelected?,
  onEvent: (AssignSenderEvents) -> Unit,
  dependantSectionTitle: String,
  dependantSectionSubtitle: String
) {

  // Country of the current configuration locale, attached to the EnterManually click event. It can
  // be an empty string when the locale has no country set.
  val systemCountryCode = LocalConfiguration.current.locale.country

  Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(3.dp),
    colors = CardDefaults.cardColors(containerColor = Color.White),
    border = BorderStroke(1.dp, Color(parseColor("#d6d6d6")))
  ) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
      // The header is laid out with constraints so the icon can be centred against two lines of
      // text rather than one.
      ConstraintLayout(
        modifier = Modifier
          .fillMaxWidth()
          .padding(start = 16.dp, top = 16.dp, end = 16.dp)
      ) {
        val (icon, title, subtitle) = createRefs()
        // The green checkmark appears only in an edit operation. Choosing a new assignee, or
        // having no contact selected, shows the ticket icon.
        Image(
          painter = painterResource(
            id = if (contactSelected != null && contactSelected.isEditOperation) R.drawable.ic_circle_green_checkmark else R.drawable.ticket
          ),
          contentDescription = "",
          modifier = Modifier
            .constrainAs(icon) {
              // Tying the icon's top to the title and its bottom to the subtitle centres the 20dp
              // icon on the whole two-line text block.
              top.linkTo(title.top)
              bottom.linkTo(subtitle.bottom)
              start.linkTo(parent.start)
            }
            .size(20.dp),
          contentScale = ContentScale.FillHeight
        )

        Text(
          text = ticket.title,
          modifier = Modifier.constrainAs(title) {
            start.linkTo(icon.end, 10.dp)
            top.linkTo(parent.top)
            bottom.linkTo(subtitle.top)
          },
          color = Color(parseColor("#121212")),
          style = MaterialTheme.typography.titleSmall
        )

        // In an edit the subtitle reads the pending string, uppercased with the default locale.
        // Otherwise it shows the raw enum name of the ticket status.
        Text(
          text = if (contactSelected != null && contactSelected.isEditOperation) {
            stringResource(id = R.string.tickets_assign_status_pending).uppercase(Locale.getDefault())
          } else {
            ticket.status.name
          },
          modifier = Modifier.constrainAs(subtitle) {
            top.linkTo(title.bottom)
            start.linkTo(title.start)
          },
          color = Color(parseColor("#646464")),
          style = MaterialTheme.typography.bodySmall
        )
      }

      // The picker shows only before a contact is chosen. If both states are non-null, the
      // selected-contact view below is used instead.
      if (selectContact != null && contactSelected == null) {
        // The arguments are positional: add from contacts, enter manually, the recent list, pick a
        // recent contact, then cancel. Their order must match ContactSelection's parameter order.
        ContactSelection(
          { onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Click) },
          { onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Click(systemCountryCode)) },
          selectContact.recentContacts,
          { selectedContact: Contact ->
            onEvent(
              AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.FromRecent.Select(
                ticket,
                selectedContact,
                assignToDependentEnabled
              )
            )
          },
          { onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.Cancel(ticket)) }
        )
      }

      if (contactSelected != null) {
        Column(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
          // The first handler is an empty lambda, so tapping the contact does nothing here. Only
          // the second handler sends UnselectContact.
          Contact(
            contactSelected.contact,
            {},
            { onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.UnselectContact(ticket)) }
          )
          HorizontalDivider(
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = 16.dp, bottom = 8.dp),
            color = Color(parseColor("#d6d6d6"))
          )
          // Both a non-null dependant list and the enabled flag are needed for the full section.
          // If either is missing, only a cancel button is shown.
          if (contactSelected.dependantTickets != null && assignToDependentEnabled) {
            // The first matching branch wins. For example, an edit of a PHONE contact shows the
            // update label, not the send label.
            val buttonText = when {
              contactSelected.isEditOperation -> stringResource(id = R.string.tickets_assign_update)
              contactSelected.contact.type == Contact.Type.PHONE -> stringResource(id = R.string.tickets_assign_send)
              else -> stringResource(id = R.string.tickets_assign_confirm)
            }
            DependantSection(
              Modifier,
              dependantSectionTitle,
              dependantSectionSubtitle,
              buttonText,
              contactSelected.isConfirmButtonEnabled,
              contactSelected.isEditOperation,
              { selectedTickets ->
                onEvent(
                  AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SelectedDependantTicketsChanged(
                    contactSelected.contact,
                    selectedTickets
                  )
                )
              },
              contactSelected.dependantTickets,
              contactSelected.preselectedTickets,
              { onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Cancel(ticket)) },
              { selectedDependantTickets ->
                onEvent(
                  if (contactSelected.isEditOperation) {
                    // An edit sends the group-admin flag together with both the preselected
                    // tickets and the newly selected ones. This differs from Confirm, which sends
                    // the current ticket instead.
                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit(
                      isGroupAdmin,
                      contactSelected.contact,
                      contactSelected.preselectedTickets,
                      selectedDependantTickets
                    )
                  } else {
                    // A fresh assignment confirms the ticket shown in this card together with the
                    // chosen dependant tickets.
                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm(
                      contactSelected.contact,
                      ticket,
                      selectedDependantTickets
                    )
                  }
                )
              },
              contactSelected.isTicketsListVisible,
              { onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SwitchTicketsVisibility(it)) }
            )
          } else {
            // This fallback sends the same Cancel(ticket) event as the dependant section's cancel
            // handler.
            TextButton(
              onClick = { onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Cancel(ticket)) },
              modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 8.dp)
            ) {
              // Uses the platform's own cancel string resource, not one from the app.
              Text(text = stringResource(id = android.R.string.cancel))
            }
          }
        }
      }
    }
  }
}
