/*
 * Shows pending transfers as a scrolling list of tappable cards under a top bar with a back arrow.
 * For each transfer, the screen composable derives display strings: a date formatted by DateUtil
 * after converting the transfer's date to the event-list date type, and a venue line built from
 * name and city. It hands these to PendingTransferCard, which only lays them out. Taps go back out
 * through the two callbacks, and the screen holds no state, so the caller owns the list and the
 * navigation.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.DateUtil

/**
 * Pending Transfers screen — lists pending transfer assigns and invites.
 *
 * @param pendingTransfers List of [PendingTransfer] items (assigns and invites).
 * @param onClickPendingTransfer Callback when user taps a pending transfer.
 * @param onDismiss Callback when user taps the back arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PendingTransfersAssignsScreen(
    pendingTransfers: List<PendingTransfer>,
    onClickPendingTransfer: (PendingTransfer) -> Unit,
    onDismiss: () -> Unit,
) {
    // The Scaffold's innerPadding becomes the list's contentPadding, so the first card starts
    // below the top bar while items still scroll under it; the 16dp modifier padding is added on
    // top of it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.pending_transfers_heading),
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onDismiss) {
                        // The auto-mirrored arrow flips direction in right-to-left layouts.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back",
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = TicketsSDKTheme.colors.onPrimary),
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.padding(16.dp).fillMaxSize(),
            contentPadding = innerPadding,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each transfer becomes exactly one card, and an empty list shows only the top bar.
            items(pendingTransfers) { transfer ->
                val imageUrl = transfer.imageUrl
                val eventName = transfer.eventName
                // A null eventDate passes null to DateUtil; if the result is null, the card leaves
                // the date out of its subtitle.
                val dateTime = DateUtil.getFormattedDate(
                    LocalContext.current,
                    transfer.eventDate?.toTmxEventDate(),
                )
                val venueName = transfer.venue?.name
                val cityName = transfer.venue?.city
                // listOfNotNull drops a missing name or city, so the result is "Name – City", just
                // the one present part, or an empty string when the venue or both fields are null;
                // the card hides an empty venue.
                val venue = listOfNotNull(
                    venueName,
                    cityName,
                ).joinToString(" – ")
                // A null event name becomes an empty title. The click lambda captures the transfer
                // itself, so the callback receives the original object rather than the derived
                // strings.
                PendingTransferCard(
                    eventTitle = eventName.orEmpty(),
                    imageUrl = imageUrl,
                    dateTime = dateTime,
                    venue = venue,
                    onClick = { onClickPendingTransfer(transfer) },
                )
            }
        }
    }
}

/**
 * Stateless card that only lays out strings already prepared by the caller and reports taps
 * through onClick.
 */
@Composable
fun PendingTransferCard(
    eventTitle: String,
    imageUrl: String?,
    dateTime: String?,
    venue: String,
    onClick: () -> Unit,
) {
    // Passing onClick to Card makes the whole card the tap target.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Coil shows the placeholder while loading, on error and as the fallback for null
            // data, so a missing imageUrl still shows the placeholder drawable. The null
            // contentDescription marks the image as decorative.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .placeholder(R.drawable.tickets_placeholder_event_image)
                    .error(R.drawable.tickets_placeholder_event_image)
                    .fallback(R.drawable.tickets_placeholder_event_image)
                    .build(),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(48.dp)
                        .clip(CircleShape),
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the text column the width left after the 48dp image and the 16dp
            // spacer, so long text wraps inside the card instead of pushing past it.
            Column(modifier = Modifier.weight(1f)) {
                // Titles longer than two lines are cut at the second line.
                Text(
                    text = eventTitle,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A null dateTime is dropped from the subtitle, and so is an empty venue.
                // Example: "Sun, Oct 8 • 7:00 PM" and "Tacoma Dome – Tacoma" give "Sun,
                // Oct 8 • 7:00 PM • Tacoma Dome – Tacoma".
                Text(
                    text = listOfNotNull(dateTime, venue.takeIf { it.isNotEmpty() }).joinToString(" • "),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Previews the full screen with one Invite and one Assign built from positional sample values; the
 * callbacks do nothing.
 */
@Preview(showBackground = true)
@Composable
fun PendingTransfersAssignsScreenPreview() {
    PendingTransfersAssignsScreen(
        pendingTransfers = listOf(
            PendingTransfer.Invite(
                "Alex Doe",
                "Sam Roe",
                "alex.doe@example.com",
                "eam",
                "consetetur",
                "lacus",
                "tellus",
                EventSource.HOST,
                PendingTransfer.Invite.AcceptedStatus.IDLE,
                "Jamie Poe",
                "curae",
                "consequat",
                null,
                "El Dorado",
            ),
            PendingTransfer.Assign(
                "vivendo",
                "tristique",
                7859,
                "arcu",
                "https://www.google.com/#q=an",
                "populo",
                "Casey Moe",
                "Springfield",
                EventSource.HOST,
                null,
            ),
        ),
        onClickPendingTransfer = {},
        onDismiss = {},
    )
}

/**
 * Previews a single card with a null imageUrl, so the placeholder drawable stands in for the event
 * image.
 */
@Preview(showBackground = true)
@Composable
fun PendingTransferCardPreview() {
    PendingTransferCard(
        eventTitle = "Morgan Wallen: One Night At A Time World Tour",
        imageUrl = null,
        dateTime = "Sun, Oct 8 • 7:00 PM",
        venue = "Tacoma Dome – Tacoma",
        onClick = {},
    )
}

// The pending transfer's date as the event list's date, which DateUtil formats (the same fields as
// AssignExt.mapToTmxEventDate).
private fun PendingTransfer.EventDate.toTmxEventDate() = TmxEventListResponseBody.EventDate(
    mIsMultiDayEvent = multiDay,
    mDateTime = datetime,
    mDate = date,
    mTime = time,
    mDateTimeUtc = datetimeUtc,
    mDateTimeOffset = datetimeOffset,
    mHasDateOverride = hasDateOverride,
    mHasTimeOverride = hasTimeOverride,
    mDuration = duration,
    endApproximate = endApproximate,
    mTimeZone = timezone
)
