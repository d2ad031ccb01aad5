/*
 * Draws one pending-transfer row as a white, raised card. The card shows a round event image
 * loaded from a URL, the event title and info text, and a ticket count beside a counter icon in
 * the bottom-right corner. All values come from the caller on each recomposition, and taps are
 * passed to onClick. No state is kept here.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.rememberAsyncImagePainter

import com.dranotix.tickets.R

@Composable
fun PendingTransferItem(
    icon: String,
    eventTitle: String,
    eventInfo: String,
    tickets: Int,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        // corner radius given in percent
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        // Because clickable comes after padding, only the area inside the 16dp padding reacts to
        // taps. The outer margin of the card does not trigger onClick.
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clickable { onClick() }
        ) {
            // Each reference is bound once through constrainAs. Constraints may point to a
            // reference that is bound further down, as the icon does with eventName.
            val (eventIcon, eventName, eventDetails, ticketsCount, ticketsIcon) = createRefs()

            // The icon string is passed to Coil as the image model. The bundled placeholder is
            // shown while the image loads.
            val painter = rememberAsyncImagePainter(
                model = icon,
                placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
            )

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .constrainAs(eventIcon) {
                        // The icon's top is tied to the title's top rather than to the parent's,
                        // so the image and the title start on the same line.
                        top.linkTo(eventName.top)
                        start.linkTo(parent.start)
                    },
                contentScale = ContentScale.Crop,
            )

            Text(
                text = eventTitle,
                modifier = Modifier
                    .constrainAs(eventName) {
                        // The title is tied to the parent top and to the details top, which places
                        // it 10dp after the icon and above the details text.
                        start.linkTo(eventIcon.end, 10.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(eventDetails.top)
                    },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
            )

            Text(
                text = eventInfo,
                modifier = Modifier
                    .constrainAs(eventDetails) {
                        start.linkTo(eventName.start)
                        top.linkTo(eventName.bottom)
                        end.linkTo(ticketsCount.start, 8.dp)
                        // The details text fills the space from the title's start to 8dp before
                        // the count. Long info text therefore wraps instead of running under the
                        // "3x" label.
                        width = Dimension.fillToConstraints
                    },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium,
            )

            // A count of 3 renders as "3x".
            Text(
                text = "${tickets}x",
                modifier = Modifier
                    .constrainAs(ticketsCount) {
                        top.linkTo(ticketsIcon.top)
                        bottom.linkTo(ticketsIcon.bottom)
                        end.linkTo(ticketsIcon.start)
                        // The count's height fills the 20dp icon height, which keeps the label
                        // level with the icon.
                        height = Dimension.fillToConstraints
                    },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall,
            )

            Image(
                painter = painterResource(R.drawable.tickets_counter),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ticketsIcon) {
                        // The counter icon is pinned to the bottom-end corner, and the count label
                        // is placed to its left.
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .size(20.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
