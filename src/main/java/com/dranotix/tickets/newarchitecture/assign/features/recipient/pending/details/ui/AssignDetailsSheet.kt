/*
 * Renders the screen where a recipient accepts assigned tickets. The event image takes whatever
 * height is left above a constrained details block. That block holds a title, a ticket count, the
 * event text, a learn-more card, a per-ticket status card and cancel/confirm buttons. Nothing here
 * holds state: every user action is handed to the caller's onCancel, onConfirm or onLearnMore
 * lambda. PendingTicketItem is a separate two-line row, with an icon centred beside a title and a
 * status text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.toColorInt

import coil.compose.rememberAsyncImagePainter

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails

/**
 * The modifier parameter applies only to the outer Column; each inner element starts from a fresh
 * Modifier, so callers can size or pad the sheet but not its parts.
 */
@Composable
fun AssignDetailsSheet(
    assignDetails: PendingTransferDetails.Assign,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onLearnMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When shouldUseAlternateDependentMessage is true the guest wording is shown, otherwise the
    // dependant wording, which a dependant ticket's status line in the card below names.
    val defaultStatusTextResId =
        if (assignDetails.shouldUseAlternateDependentMessage) R.string.tickets_assign_guest_generic
        else R.string.tickets_assign_dependant_generic
    // The string is resolved once here and passed down, so AssignStatusCard receives ready text
    // rather than the flag.
    val defaultStatusText = stringResource(defaultStatusTextResId)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // weight(1f) makes this Box take the Column height left after the details block is
        // measured, so a taller details block shrinks the image rather than pushing the buttons
        // off screen.
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxSize()) {
            // The placeholder drawable is shown until the URL loads, and Crop fills the box while
            // keeping the aspect ratio, trimming whatever overflows; a null contentDescription
            // marks the image as decorative for accessibility.
            Image(
                painter = rememberAsyncImagePainter(
                    model = assignDetails.eventImageUrl,
                    placeholder = painterResource(R.drawable.tickets_placeholder_event_image)
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // createRefs returns the eight references destructured below, and each is bound to exactly
        // one child through constrainAs.
        ConstraintLayout(modifier = Modifier
            .padding(12.dp)
            .fillMaxWidth()) {
            val (
                title, ticketsAmount, ticketsAmountIcon,
                eventTitle, eventDescription, learnMoreCard,
                statusIndicator, buttons
            ) = createRefs()

            // The title has an empty constraint block, so it rests at the parent's top-start and
            // serves as the anchor the other elements link to.
            Text(
                text = stringResource(R.string.tickets_assign_accept_assigned_tickets),
                modifier = Modifier.constrainAs(title) {},
                color = Color(android.graphics.Color.parseColor("#121212")),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )

            // The count comes from the size of the tickets list; for example, three tickets show
            // "3x". Linking both top and bottom to the icon centres the text vertically on it.
            Text(
                text = "${assignDetails.tickets.size}x",
                modifier = Modifier
                    .constrainAs(ticketsAmount) {
                        top.linkTo(ticketsAmountIcon.top)
                        bottom.linkTo(ticketsAmountIcon.bottom)
                        end.linkTo(ticketsAmountIcon.start)
                    },
                color = Color("#121212".toColorInt()),
                style = MaterialTheme.typography.titleSmall,
            )

            // Pinned to the parent's end and to the title's top, the 20dp icon sits at the right
            // of the title row, with the count text directly to its left.
            Image(
                painter = painterResource(R.drawable.tickets_counter),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ticketsAmountIcon) {
                        top.linkTo(title.top)
                        end.linkTo(parent.end)
                    }
                    .size(20.dp),
                contentScale = ContentScale.Crop
            )

            // The event title is start-aligned with the heading and sits directly beneath it.
            Text(
                text = assignDetails.eventTitle,
                modifier = Modifier.constrainAs(eventTitle) {
                    start.linkTo(title.start)
                    top.linkTo(title.bottom)
                },
                color = Color("#121212".toColorInt()),
                style = MaterialTheme.typography.titleSmall
            )

            // Placed 2dp below the event title with fillToConstraints width.
            Text(
                text = assignDetails.eventDescription,
                modifier = Modifier.constrainAs(eventDescription) {
                    top.linkTo(eventTitle.bottom, 2.dp)
                    width = Dimension.fillToConstraints
                },
                color = Color("#302f30".toColorInt()),
                style = MaterialTheme.typography.bodyMedium
            )

            // The 28dp top margin separates this card from the description; its only content is
            // LearnMoreLink, which receives the onLearnMore callback unchanged.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(learnMoreCard) {
                        top.linkTo(eventDescription.bottom, 28.dp)
                    },
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, Color("#646464".toColorInt()))
            ) {
                LearnMoreLink(onClick = onLearnMore)
            }

            // The padding comes before constrainAs, so the 8dp gap above this card is part of the
            // element itself rather than a constraint margin. RoundedCornerShape(3) takes an Int,
            // which is a percentage of the shape's size rather than dp.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .constrainAs(statusIndicator) {
                        top.linkTo(learnMoreCard.bottom)
                        width = Dimension.fillToConstraints
                    },
                shape = RoundedCornerShape(3),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, Color("#d6d6d6".toColorInt()))
            ) {
                // One row per assigned ticket: its seat, and whether it is assigned to the member or
                // to their dependant (named by the default message).
                AssignStatusCard(assignDetails, defaultStatusText)
            }

            // The row links straight to the status card's bottom with no margin.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(buttons) {
                        top.linkTo(statusIndicator.bottom)
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons use one shape so their corners match.
                val buttonsShape = RoundedCornerShape(4.dp)

                // Both buttons have weight 1f around the fixed 8dp spacer, so each gets half of
                // the remaining width; for example, a 336dp row gives each button 164dp.
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    shape = buttonsShape,
                    border = BorderStroke(
                        width = 1.dp,
                        color = AssignTheme.colors.primary
                    )
                ) {
                    Text(text = stringResource(R.string.tickets_cancel))
                }

                Spacer(modifier = Modifier.width(8.dp))

                // The confirm button is filled with the same AssignTheme primary colour that
                // outlines the cancel button, and it calls onConfirm.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    shape = buttonsShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.primary
                    ),
                ) {
                    Text(
                        text = stringResource(R.string.tickets_confirm_and_accept)
                    )
                }
            }
        }
    }
}

/**
 * Lays out the two given strings beside a ticket icon; it takes no callbacks and holds no state.
 */
@Composable
fun PendingTicketItem(
    titleText: String,
    statusText: String
) {
    ConstraintLayout(modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()
    ) {
        val (statusIcon, title, status) = createRefs()

        // Linking the icon's top to the title's top and its bottom to the status's bottom centres
        // the 20dp icon across both text lines.
        Image(
            painter = painterResource(R.drawable.ticket),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(statusIcon) {
                    top.linkTo(title.top)
                    bottom.linkTo(status.bottom)
                    start.linkTo(parent.start)
                }
                .size(20.dp),
            contentScale = ContentScale.FillHeight
        )

        // The title starts 8dp after the icon and is linked between the parent's top and the
        // status text's top.
        Text(
            text = titleText,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(statusIcon.end, 8.dp)
                top.linkTo(parent.top)
                bottom.linkTo(status.top)
            },
            color = Color("#121212".toColorInt()),
            style = MaterialTheme.typography.titleSmall
        )

        // Start-aligning the status with the title gives both text lines the same indent past the
        // icon.
        Text(
            text = statusText,
            modifier = Modifier.constrainAs(status) {
                start.linkTo(title.start)
                top.linkTo(title.bottom)
            },
            color = Color("#646464".toColorInt()),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
