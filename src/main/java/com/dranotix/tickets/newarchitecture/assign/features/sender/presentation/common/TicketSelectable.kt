/*
 * Draws one ticket as a white, bordered card with an icon, the ticket title, a status line and a
 * button that stretches across the card. Tapping the button passes the same ticket back through
 * onClick. The icon, the status text and the status color all depend on ticket.isAttended. The
 * button label comes from the caller's text, not from the ticket. A ConstraintLayout places each
 * child by anchoring it to its siblings or to the parent.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import androidx.compose.ui.layout.ContentScale
@Composable
fun TicketSelectable(
    ticket: Ticket,
    text: String,
    onClick: (ticket: Ticket) -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(width = 1.dp, color = Color(android.graphics.Color.parseColor("#d6d6d6"))),
    ) {
        ConstraintLayout(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
            // Each of the four references is attached to exactly one child through constrainAs
            // below, so siblings can anchor to one another.
            val (image, title, subTitle, button) = createRefs()

            Image(
                modifier = Modifier
                    .constrainAs(image) {
                        // Tying the icon's top to the title and its bottom to the status line
                        // centers the 20dp icon vertically across both text lines.
                        top.linkTo(title.top)
                        bottom.linkTo(subTitle.bottom)
                        start.linkTo(parent.start)
                    }.size(20.dp),
                painter = if (ticket.isAttended) {
                    // Attended tickets show the barcode drawable; all others show the ticket
                    // drawable.
                    painterResource(
                        id = R.drawable.barcode,
                    )
                } else {
                    painterResource(
                        id = R.drawable.ticket,
                    )
                },
                contentDescription = "",
                contentScale = ContentScale.Fit,
            )
            Text(
                text = ticket.title,
                modifier = Modifier.constrainAs(title) {
                    // The 10dp margin keeps the title clear of the icon. The status line also
                    // aligns to this start, so both text lines share one left edge.
                    start.linkTo(image.end, margin = 10.dp)
                    top.linkTo(parent.top)
                    // The title's bottom and the status line's top link to each other, so the two
                    // lines stack directly.
                    bottom.linkTo(subTitle.top)
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = if (ticket.isAttended) {
                    // Attended tickets read as scanned at the venue, in grey #646464. Others read
                    // as available, in the title's dark #121212.
                    stringResource(R.string.tickets_assign_scanned_venue)
                } else {
                    stringResource(R.string.tickets_assign_available)
                },
                modifier = Modifier.constrainAs(subTitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                },
                color = if (ticket.isAttended) {
                    Color(android.graphics.Color.parseColor("#646464"))
                } else {
                    Color(android.graphics.Color.parseColor("#121212"))
                },
                style = MaterialTheme.typography.bodySmall,
            )
            // The lambda captures the ticket this card was built with, so the caller receives
            // exactly the rendered Ticket.
            Button(
                onClick = {
                    onClick(ticket)
                },
                modifier = Modifier.constrainAs(button) {
                    // The button starts at the status line's start, which lines up with the text
                    // after the icon, and ends at the parent's end. fillToConstraints stretches it
                    // between those anchors, 15dp below the status line.
                    top.linkTo(subTitle.bottom, margin = 15.dp)
                    start.linkTo(subTitle.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AssignTheme.colors.cta,
                ),
            ) {
                Text(
                    text = text,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}
