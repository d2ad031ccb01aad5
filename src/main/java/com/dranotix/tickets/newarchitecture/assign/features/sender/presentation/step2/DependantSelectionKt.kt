/*
 * Renders the step-two card in which the user picks dependant tickets to assign along with a held
 * ticket. The single composable reads an AssignSenderState.Step2.DependantSelection. When that
 * state has a ticket, it shows the ticket's title, a status label and a DependantSection holding
 * the dependant list, the list switch and the cancel and confirm actions. Otherwise it shows only
 * a no-tickets message. No selection or switch state is kept here: both come in as parameters, and
 * changes go out through the callbacks, so the caller must pass back an updated viewState and
 * selectedTickets before any change appears.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSection

@Composable
fun DependantSelection(
    viewState: AssignSenderState.Step2.DependantSelection,
    selectedTickets: List<Ticket>?,
    confirmButtonEnabled: Boolean = true,
    onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)? = null,
    onCancel: () -> Unit,
    onConfirm: (Ticket, List<Ticket>) -> Unit,
    onTicketsListSwitchChange: (Boolean) -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
) {
    // The card is full width with 3-percent rounded corners, a white background and a 1dp grey
    // border; the hex colour is parsed again on every recomposition.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        // The four references are shared by both branches below, and the icon is constrained in
        // either case.
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp),
            content = {
                val (icon, section, status, confirmButton) = createRefs()

                Image(
                    modifier = Modifier
                        .constrainAs(icon) {
                            // Linking the icon from the title's top to the status label's bottom
                            // centres it beside both lines; in edit mode it becomes the green
                            // checkmark instead of the ticket drawable.
                            top.linkTo(section.top)
                            bottom.linkTo(status.bottom)
                            start.linkTo(parent.start)
                        }
                        .size(20.dp),
                    painter = painterResource(
                        if (viewState.isEditOperation) R.drawable.ic_circle_green_checkmark
                        else R.drawable.ticket
                    ),
                    contentDescription = "",
                    contentScale = ContentScale.FillHeight
                )

                if (viewState.ticket != null) {
                    // Only this branch has a ticket, so the ticket's title and the confirm
                    // callback that passes the ticket on are built here.
                    Text(
                        text = viewState.ticket.title,
                        style = MaterialTheme.typography.titleSmall,
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        modifier = Modifier.constrainAs(section) {
                            // The title sits 10dp after the icon, between the top of the parent
                            // and the status label.
                            start.linkTo(icon.end, margin = 10.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(status.top)
                        }
                    )

                    // uppercase() is the Kotlin standard form, which ignores the device locale, so
                    // the label's casing is the same on every device.
                    Text(
                        text = stringResource(id = R.string.tickets_assign_your_ticket).uppercase(),
                        style = MaterialTheme.typography.bodySmall,
                        color = Color(android.graphics.Color.parseColor("#646464")),
                        modifier = Modifier.constrainAs(status) {
                            // The status label sits directly under the title and shares its start
                            // edge.
                            top.linkTo(section.bottom)
                            start.linkTo(section.start)
                        }
                    )

                    // The section is placed 8dp below the status label. Its arguments are
                    // positional, so their order must follow DependantSection's parameter list.
                    // The button text is "update" in edit mode and "confirm" otherwise. The
                    // confirm lambda receives only the chosen dependants and adds the held ticket
                    // as the first argument to onConfirm.
                    DependantSection(
                        Modifier.constrainAs(confirmButton) {
                            top.linkTo(status.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                        },
                        dependantSectionTitle,
                        dependantSectionSubtitle,
                        stringResource(
                            if (viewState.isEditOperation) R.string.tickets_assign_update
                            else R.string.tickets_assign_confirm
                        ),
                        confirmButtonEnabled,
                        viewState.isEditOperation,
                        onSelectedTicketsChanged,
                        viewState.dependantTickets,
                        selectedTickets,
                        onCancel,
                        { selectedDependantTickets -> onConfirm(viewState.ticket, selectedDependantTickets) },
                        viewState.isTicketsListVisible,
                        onTicketsListSwitchChange
                    )
                } else {
                    // With no ticket, this message takes the title's slot and constraints, and
                    // since no DependantSection is drawn, onConfirm and onCancel cannot fire from
                    // this card.
                    Text(
                        text = stringResource(id = R.string.tickets_group_assign_step2_no_tickets_assigned),
                        style = MaterialTheme.typography.titleSmall,
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        modifier = Modifier.constrainAs(section) {
                            start.linkTo(icon.end, margin = 10.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(status.top)
                        }
                    )
                }
            }
        )
    }
}
