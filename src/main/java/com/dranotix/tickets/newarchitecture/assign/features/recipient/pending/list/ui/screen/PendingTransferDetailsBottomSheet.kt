/*
 * Renders the details of a pending ticket transfer invite as bottom sheet content and lets the
 * recipient either put it off or accept it. The public entry point gets an EventsViewModel from
 * the SDK's own Koin root scope and passes it, the invite and both callbacks to the private
 * content composable inside that Koin context. The content reads the view model's state for one
 * purpose only: to disable the accept button while acceptance is loading. All other text and
 * images come straight from the invite. A helper turns the ticket labels into the one-line seat
 * summary.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext

@Composable
private fun InviteDetailsContent(
    model: EventsViewModel,
    inviteItem: PendingTransferDetails.Invite,
    onDismiss: () -> Unit,
    onAcceptPendingTransfer: () -> Unit,
) {
    // Collecting with lifecycle awareness recomposes the accept button whenever
    // pendingTransferAcceptanceState changes, and pauses collection while the lifecycle is below
    // STARTED.
    val state = model.uiState.collectAsStateWithLifecycle()

    // By default both the note heading and the sender line name the sender by email. They are
    // reassigned below when a full name is known.
    var messageFrom =
        stringResource(id = R.string.tickets_bottom_sheet_sender_message, inviteItem.senderEmail.toString())
    var senderFrom = stringResource(
        id = R.string.tickets_bottom_sheet_pending_transfers,
        inviteItem.ticketCount.toString(),
        inviteItem.senderEmail.toString(),
    )

    // The labels switch only when both first and last name are non-empty. For example, a first
    // name with an empty last name keeps the email form.
    if (!inviteItem.senderName.isNullOrEmpty() && !inviteItem.senderLastName.isNullOrEmpty()) {
        messageFrom = stringResource(
            id = R.string.tickets_bottom_sheet_sender_message_full,
            inviteItem.senderName,
            inviteItem.senderLastName,
        )
        senderFrom = stringResource(
            id = R.string.tickets_bottom_sheet_pending_transfers,
            inviteItem.ticketCount.toString(),
            "${inviteItem.senderName} ${inviteItem.senderLastName}",
        )
    }
    val imagePlaceholder = painterResource(id = R.drawable.tickets_placeholder_event_image)

    // Only the first ticket decides the icon. With a null or empty ticket list, ticketType is
    // null, so upsell is false and the plain ticket icon is shown.
    val ticketType = inviteItem.eventTickets?.firstOrNull()?.mTicketType

    val upsell = ticketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell

    // Supplies the SDK's Koin instance, rather than any app-level one, to the composables below.
    KoinContext(TicketsSdkKoinContext.koin) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The same placeholder is shown while loading, on load failure and when eventImage
                // is null.
                AsyncImage(
                    model = inviteItem.eventImage,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = imagePlaceholder,
                    error = imagePlaceholder,
                    fallback = imagePlaceholder,
                )
            }
            // Below the image, the details scroll under a finger where the window is shorter than the sheet.
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(
                        text = stringResource(id = R.string.accept_transfer),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Row {
                        Text(
                            text = "${inviteItem.ticketCount}x",
                            style = MaterialTheme.typography.labelLarge,
                        )
                        // The count next to the icon comes from ticketCount, not from the size of
                        // the ticket list.
                        Icon(
                            painter = painterResource(
                                id = if (upsell) R.drawable.ticket_upsell else R.drawable.ticket,
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(19.dp),
                        )
                    }
                }
                Text(
                    text = senderFrom,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = inviteItem.name.toString(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Drops missing venue parts before joining. With venue "Arena" and a null city,
                // this gives "Arena". With both missing, location is null rather than an empty
                // string.
                val location = listOfNotNull(inviteItem.venueName, inviteItem.venueCity)
                    .takeIf { it.isNotEmpty() }?.joinToString(separator = " - ")
                // Joins the display time and the location with a bullet. If only the location
                // exists, it stands alone. If neither exists, date is null and the Text below
                // shows an empty string.
                val date = listOfNotNull(inviteItem.eventDate?.mDisplayDateTime, location)
                    .takeIf { it.isNotEmpty() }?.joinToString(separator = " \u2022 ")
                Text(
                    text = date.orEmpty(),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(
                            color = Color(0xFFF2F2F2),
                            shape = RoundedCornerShape(size = 8.dp),
                        ).padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ticket),
                        contentDescription = null,
                        modifier = Modifier.size(size = 24.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Section, row and type description come from the first ticket only. Seats
                    // come from every ticket, with null seat labels skipped. For example, seat
                    // labels "1", null and "3" become "1 - 3".
                    val ticketInformation = getTicketInformation(
                        sectionLabel = inviteItem.eventTickets?.firstOrNull()?.mSectionLabel,
                        rowLabel = inviteItem.eventTickets?.firstOrNull()?.mRowLabel,
                        seatList = inviteItem.eventTickets?.mapNotNull { it.mSeatLabel }?.joinToString(separator = " - "),
                        ticketTypeDescription = inviteItem.eventTickets?.firstOrNull()
                            ?.mTicketTypeDescription.orEmpty(),
                    )
                    Text(
                        text = ticketInformation,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The heading and note appear only when the note is non-empty. messageFrom is
                // still computed above either way.
                if (!inviteItem.inviteeNote.isNullOrEmpty()) {
                    Text(
                        text = messageFrom,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text = inviteItem.inviteeNote,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Dismissing only calls onDismiss. No view model state is touched here.
                    OutlinedButton(
                        onClick = { onDismiss() },
                        modifier = Modifier.weight(1f),
                        content = {
                            Text(text = stringResource(id = R.string.tickets_btn_not_now))
                        },
                    )
                    // Disabled while acceptance is Loading so that repeated taps cannot start a
                    // second acceptance. The click only forwards to the caller's callback, which
                    // decides what acceptance does.
                    Button(
                        onClick = { onAcceptPendingTransfer() },
                        enabled = state.value.pendingTransferAcceptanceState !is ContentState.Loading,
                        modifier = Modifier.weight(1f),
                        content = {
                            Text(text = stringResource(id = R.string.tickets_btn_accept_tickets))
                        },
                    )
                }
            }
        }
    }
}

/**
 * The default view model is resolved from the root scope of the SDK's Koin instance. Reaching
 * scopeRegistry requires opting into Koin's internal API. The accept callback is wrapped in a new
 * lambda that simply forwards the call.
 */
@Composable
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun PendingTransferDetailsBottomSheet(
    model: EventsViewModel = koinViewModel(scope = TicketsSdkKoinContext.koin.scopeRegistry.rootScope),
    pendingTransferDetails: PendingTransferDetails.Invite,
    onDismiss: () -> Unit,
    onAcceptPendingTransfer: () -> Unit,
) {
    KoinContext(TicketsSdkKoinContext.koin) {
        InviteDetailsContent(
            model = model,
            inviteItem = pendingTransferDetails,
            onDismiss = onDismiss,
            onAcceptPendingTransfer = { onAcceptPendingTransfer() },
        )
    }
}

// Joins the section, row and seat labels; falls back to the ticket type description when none are set.
@Composable
private fun getTicketInformation(
    sectionLabel: String?,
    rowLabel: String?,
    seatList: String?,
    ticketTypeDescription: String?,
): String {
    // The type description replaces the labels only when section, row and seats are all empty.
    if (sectionLabel.isNullOrEmpty() && rowLabel.isNullOrEmpty() && seatList.isNullOrEmpty() &&
        !ticketTypeDescription.isNullOrEmpty()
    ) {
        return ticketTypeDescription
    }
    val builder = StringBuilder()
    // Each label after the first is preceded by ", ". For example, section "A", no row and seats
    // "1 - 2" give the section label text, then ", ", then the seat label text.
    if (!sectionLabel.isNullOrEmpty()) {
        builder.append(stringResource(id = R.string.tickets_section_title_label, sectionLabel))
    }
    if (!rowLabel.isNullOrEmpty()) {
        if (builder.isNotEmpty()) {
            builder.append(", ")
        }
        builder.append(stringResource(id = R.string.tickets_row_title_label, rowLabel))
    }
    if (!seatList.isNullOrEmpty()) {
        if (builder.isNotEmpty()) {
            builder.append(", ")
        }
        builder.append(stringResource(id = R.string.tickets_seat_title_label, seatList))
    }
    val information = builder.toString()
    // This is reached with an empty builder only when the description is also empty or null. In
    // that case the result is an empty string.
    return if (information.isEmpty()) ticketTypeDescription.orEmpty() else information
}
