/*
 * Draws one assignee card in step 3's confirmed list. A ConstraintLayout places the heading and
 * status text on the left and up to two 48dp icon buttons on the right, each reporting through its
 * own callback; a plain list of ticket titles follows below. The icons' horizontal chain depends
 * on which of canEdit and canCancel are set, so the edit icon, the spacer and the delete icon must
 * be changed together.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

/**
 * One confirmed assignee of step 3: "tickets for First Last", the assignment's status, and the
 * edit and delete icons as the assignee's canEdit/canCancel allow (neither once a ticket was
 * scanned); below, the assigned ticket and each dependant ticket, the latter with the selection summary.
 * Written for this build from the compiler-made form of its layout
 * (ConfirmedAssigneeConstraintContent) and its caller (Step3SectionCardContent).
 */
@Composable
internal fun ConfirmedAssignee(
    assignee: AssignSenderState.Step3.Confirmed.Assignee,
    onDeleteCallback: () -> Unit,
    onEditCallback: () -> Unit,
    defaultSubtitleSelectionSummary: String,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The refs exist whether or not their composables are emitted; spacer1 is only linked
            // to when both icons, and so the spacer, are shown.
            val (title, subtitle, edit, spacer1, delete) = createRefs()
            Text(
                text = stringResource(
                    R.string.tickets_assign_step3_assignee_tickets,
                    assignee.contact.firstName,
                    assignee.contact.lastName
                ),
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(bottom = 8.dp),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
            )
            // Shows the raw enum name of the status, for example PENDING, not a localised label.
            Text(
                text = assignee.status.name,
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                },
                color = colorResource(R.color.tickets_gray_divider),
                style = MaterialTheme.typography.bodySmall,
            )
            if (!assignee.hasScannedTickets) {
                if (assignee.canEdit) {
                    // Size 48dp with 14dp padding inside leaves a 20dp drawn icon, and because
                    // clickable comes before padding the whole 48dp stays tappable.
                    Image(
                        painter = painterResource(R.drawable.edit),
                        contentDescription = stringResource(R.string.tickets_assign_step3_assign_update_incomplete_edit),
                        modifier = Modifier
                            .constrainAs(edit) {
                                // Linking top to the title's top and bottom to the status's bottom
                                // centres the icon across the two text lines.
                                top.linkTo(title.top)
                                bottom.linkTo(subtitle.bottom)
                                // With both icons the edit icon ends at the spacer, which ends at
                                // the delete icon, giving edit, 8dp, delete at the right edge;
                                // with edit alone it sits at the right edge itself.
                                if (assignee.canCancel) end.linkTo(spacer1.start) else end.linkTo(parent.end)
                            }
                            .size(48.dp)
                            .clickable { onEditCallback() }
                            .padding(14.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
                if (assignee.canCancel) {
                    // The spacer is only needed between the two icons.
                    if (assignee.canEdit) {
                        Spacer(modifier = Modifier.constrainAs(spacer1) { end.linkTo(delete.start) }.width(8.dp))
                    }
                    // Delete always anchors to the parent end, so whenever shown it is the
                    // rightmost icon; unlike edit it uses FillBounds, stretching the drawable to
                    // its 20dp box.
                    Image(
                        painter = painterResource(R.drawable.trash),
                        contentDescription = stringResource(R.string.tickets_assign_cancel),
                        modifier = Modifier
                            .constrainAs(delete) {
                                top.linkTo(title.top)
                                bottom.linkTo(subtitle.bottom)
                                end.linkTo(parent.end)
                            }
                            .size(48.dp)
                            .clickable { onDeleteCallback() }
                            .padding(14.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
        }
        (listOfNotNull(assignee.selectedTicket) + assignee.dependantTickets).forEach { ticket ->
            Spacer(modifier = Modifier.size(8.dp))
            // The titles listed are the selected ticket, skipped when null, then the dependant
            // tickets; e.g. a selected ticket A with dependants B and C gives three titles, with
            // the summary line under B and C only.
            Text(
                text = ticket.title,
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Only a dependant's (or guest's) ticket carries the summary, not the assignee's own.
            if (ticket in assignee.dependantTickets) Text(
                text = defaultSubtitleSelectionSummary,
                color = Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
