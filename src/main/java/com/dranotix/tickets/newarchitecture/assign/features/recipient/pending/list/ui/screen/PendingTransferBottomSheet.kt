/*
 * Shows a bottom sheet where the user can accept or decline an incoming ticket transfer invite.
 * The public composable sends a ViewInviteDetails event, built from the Invite, to the
 * EventsViewModel. It then draws the sheet only while the view model's inviteDetails state is
 * non-null, and clears that state when it leaves composition. The private content composable turns
 * acceptTicketResults into a loading flag and pairs it with a local click latch to gate Accept. It
 * also picks name-based or email-based sender text. Decline clears the invite details before
 * calling onDismiss, while Accept hands control to the caller's onClick.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents

import kotlinx.coroutines.flow.map

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext

@Composable
internal fun AcceptTransferBottomSheetContent(
    eventsViewModel: EventsViewModel = koinViewModel(),
    model: Invite,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
) {
    // Lets Koin lookups inside this block resolve against the SDK's own Koin container.
    KoinContext(context = TicketsSdkKoinContext.getKoin()) {
        // Keyed on model, so the event is sent again only when a different Invite is passed;
        // recompositions with an equal invite do not resend it. Arguments are positional and must
        // follow the order of ViewInviteDetails' parameters.
        LaunchedEffect(model) {
            eventsViewModel.dispatchInviteEvent(
                InvitesEvents.ViewInviteDetails(
                    model.senderName,
                    model.senderLastName,
                    model.senderEmail,
                    model.note,
                    model.eventId,
                    model.inviteId,
                    model.orderId,
                    model.showTransferInviteDetails,
                    model.source,
                    model.eventName,
                    model.eventImage,
                    model.eventDate,
                    model.eventPlace,
                    model.eventCity
                )
            )
        }

        // The Unit key runs this once per entry into composition. Clearing on dispose means the
        // next sheet does not start with the previous invite's details, because the content below
        // appears whenever inviteDetails is non-null.
        DisposableEffect(Unit) {
            onDispose { eventsViewModel.clearInviteDetails() }
        }

        // collectAsState with no initial value reads the flow's current value as its starting
        // state.
        val inviteDetails by eventsViewModel.inviteDetails.collectAsState()

        // While the details are null nothing is drawn, so the sheet stays empty until the view
        // model publishes them.
        inviteDetails?.let { details ->
            InviteDetailsContent(
                eventsViewModel,
                details,
                onDismiss,
                onClick,
            )
        }
    }
}

@Composable
private fun InviteDetailsContent(
    eventsViewModel: EventsViewModel,
    inviteItem: EventDetailUIModel,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
) {
    // True only while the most recent accept result is Loading; it starts as false before anything
    // is emitted.
    val isLoading by eventsViewModel.acceptTicketResults.map { result ->
        result is AcceptTicketResult.Loading
    }.collectAsState(false)
    // Click latch that blocks repeated Accept taps between the tap and the start of loading;
    // remember resets it if this composable leaves composition.
    var acceptClicked by remember { mutableStateOf(false) }

    // Re-enable the accept button once loading has finished
    LaunchedEffect(isLoading) {
        // The effect reruns only when isLoading changes, so the latch clears when loading switches
        // to false, and also on first composition while the flag is false.
        if (!isLoading) {
            acceptClicked = false
        }
    }

    // Email-based texts are the defaults and are replaced below only when a full name is known.
    var messageFrom = stringResource(
        id = R.string.tickets_bottom_sheet_sender_message,
        inviteItem.senderEmail.toString()
    )
    var senderFrom = stringResource(
        id = R.string.tickets_bottom_sheet_pending_transfers,
        inviteItem.ticketCount.toString(),
        inviteItem.senderEmail.toString()
    )

    // Both names must be non-empty. For example, senderName "A" with a null last name keeps the
    // email versions of both texts.
    if (!inviteItem.senderName.isNullOrEmpty() && !inviteItem.senderLastName.isNullOrEmpty()) {
        messageFrom = stringResource(
            id = R.string.tickets_bottom_sheet_sender_message_full,
            inviteItem.senderName.toString(),
            inviteItem.senderLastName.toString()
        )
        senderFrom = stringResource(
            id = R.string.tickets_bottom_sheet_pending_transfers,
            inviteItem.ticketCount.toString(),
            "${inviteItem.senderName} ${inviteItem.senderLastName}"
        )
    }

    // One painter serves as placeholder, error and fallback, so a loading, failed or null image
    // link all show the same picture.
    val imagePlaceholder = painterResource(id = R.drawable.tickets_placeholder_event_image)

    KoinContext(context = TicketsSdkKoinContext.getKoin()) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Full-width event banner above the padded details.
                AsyncImage(
                    model = inviteItem.eventImageLink,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = imagePlaceholder,
                    error = imagePlaceholder,
                    fallback = imagePlaceholder,
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {

                    Text(
                        text = stringResource(id = R.string.accept_transfer),
                        fontWeight = FontWeight.W500,
                        style = MaterialTheme.typography.titleMedium
                    )

                    Row {
                        // Builds the count badge by string concatenation, e.g. ticketCount 2 gives
                        // "x2".
                        Text(
                            text = "x" + inviteItem.ticketCount,
                            style = MaterialTheme.typography.labelLarge,
                        )

                        Icon(
                            painter = painterResource(R.drawable.ticket),
                            contentDescription = null,
                            modifier = Modifier.size(19.dp)
                        )
                    }
                }

                Text(
                    text = senderFrom,
                    style = MaterialTheme.typography.bodyMedium
                )

                val eventTitle = inviteItem.eventName
                Text(
                    text = eventTitle.toString(),
                    fontWeight = FontWeight.W500,
                    style = MaterialTheme.typography.bodyMedium
                )

                // listOfNotNull drops missing parts: both present gives "date • venue", only venue
                // gives "venue", and neither gives an empty line.
                Text(
                    text = listOfNotNull(
                        inviteItem.date?.mDisplayDateTime,
                        inviteItem.eventVenue
                    ).joinToString(" \u2022 "),
                    style = MaterialTheme.typography.bodyMedium
                )

                // Grey rounded panel that summarises the seats being transferred.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFFF2F2F2),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ticket),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // Seat labels of all tickets in list order, skipping nulls, e.g. seats "4" and
                    // "5" give "4 - 5"; null tickets give an empty string.
                    val sections = inviteItem.tickets?.mapNotNull { eventTicket -> eventTicket.mSeatLabel }?.joinToString(" - ") ?: ""

                    // Section and row are taken from the first ticket only, so every ticket is
                    // shown as sharing them.
                    val eventSection = inviteItem.tickets?.firstOrNull()?.mSectionLabel ?: ""
                    val eventRow = inviteItem.tickets?.firstOrNull()?.mRowLabel ?: ""

                    // With no tickets this still prints the labels with empty values: "Sec , Row ,
                    // Seat ".
                    val text = "Sec $eventSection, Row $eventRow, Seat $sections"

                    Text(
                        text = text,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily.SansSerif,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // The sender line and the note appear only when a note exists; messageFrom uses
                // the full name when both name parts are present.
                if (!inviteItem.note.isNullOrEmpty()) {
                    Text(
                        text = messageFrom,
                        fontWeight = FontWeight.W400,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = inviteItem.note.toString(),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Details are cleared first, so the content disappears before the caller
                    // handles the dismissal.
                    OutlinedButton(
                        onClick = {
                            eventsViewModel.clearInviteDetails()
                            onDismiss()
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = "Decline"
                        )
                    }

                    // The same condition both disables the button and is checked again inside
                    // onClick, so a tap that arrives before the disabled state is drawn is still
                    // ignored.
                    Button(
                        onClick = {
                            if (!isLoading && !acceptClicked) {
                                // The latch is set before onClick runs, so a second tap in the
                                // same frame finds it true and does nothing.
                                acceptClicked = true
                                onClick()
                            }
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !isLoading && !acceptClicked
                    ) {
                        Text(
                            text = "Accept"
                        )
                    }
                }
            }
        }
    }
}
