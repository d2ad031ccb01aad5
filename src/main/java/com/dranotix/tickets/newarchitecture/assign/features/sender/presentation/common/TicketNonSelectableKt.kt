/*
 * Draws one domain Ticket as a read-only Compose card row, placing an icon beside a title and
 * subtitle with ConstraintLayout references, and reads nothing but the ticket's title and
 * isAttended.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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

/**
 * Renders one ticket as a bordered card with no selection control. The icon, subtitle text and
 * subtitle color all switch on ticket.isAttended.
 */
@Composable
internal fun TicketNonSelectable(ticket: Ticket) {
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable(onClick = { }),
        shape = RoundedCornerShape(size = 3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(
            width = 1.dp, color = Color(android.graphics.Color.parseColor("#d6d6d6"))
        ),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(all = 16.dp),
        ) {
            // The three references are created before any constrainAs call, so each child can link
            // to siblings declared after it, as the icon does with title and subtitle.
            val (icon, title, subtitle) = createRefs()
            // Attended tickets get the barcode drawable and all others the ticket drawable;
            // painterResource is composable, so the choice is made during composition.
            val iconPainter = if(ticket.isAttended) painterResource(id = R.drawable.barcode) else painterResource(id = R.drawable.ticket)
            Image(
                modifier = Modifier
                    .constrainAs(icon) {
                        // Linking top to the title's top and bottom to the subtitle's bottom
                        // centers the 20dp icon across the whole two-line text block rather than
                        // against one line.
                        top.linkTo(title.top)
                        bottom.linkTo(subtitle.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(20.dp),
                painter = iconPainter,
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )

            Text(
                modifier = Modifier
                    .constrainAs(title) {
                        // The title starts 10dp after the icon's end, and its bottom link to
                        // subtitle.top pairs with the subtitle's top-to-title-bottom link so the
                        // two texts stack with no gap.
                        start.linkTo(icon.end, margin = 10.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(subtitle.top)
                    },
                text = ticket.title,
                style = MaterialTheme.typography.titleSmall,
                color = Color(android.graphics.Color.parseColor("#121212"))
            )

            // The subtitle follows the same isAttended switch as the icon: the scanned-venue
            // string when true, the available string otherwise.
            val message =  if(ticket.isAttended) stringResource(id = R.string.tickets_assign_scanned_venue) else stringResource(id = R.string.tickets_assign_available)
            // The subtitle color also depends on isAttended; a non-attended ticket uses the same
            // color value as the title.
            Text(
                modifier = Modifier
                    .constrainAs(subtitle) {
                        // Starting at title.start aligns the subtitle with the title text, so it
                        // also clears the icon by the same 10dp margin.
                        top.linkTo(title.bottom)
                        start.linkTo(title.start)
                    },
                text = message,
                color = if(ticket.isAttended) Color(android.graphics.Color.parseColor("#646464")) else Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodySmall,
            )
        }

    }
}
