/*
 * Renders a featured event as a card. A blurred, dimmed copy of the event image fills the
 * background, and a header row holds either a day countdown or a different title, plus an
 * add-to-calendar icon. Below it a clickable card shows a 16:9 image with overlays, the uppercased
 * event name with a matching underline, venue info and a tickets call to action. Every value that
 * depends on the event (venue string, status label, formatted date, time to start, button text) is
 * computed once at the top of HeroCard and reused further down. A preview composable renders the
 * card with a sample EventInfo.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.StatusLabelResource
import com.dranotix.tickets.util.DateUtil

import java.util.concurrent.TimeUnit

/**
 * Milliseconds in 24 hours (24 × 60 × 60 × 1000). Only a time left strictly greater than this
 * counts as more than a day, so exactly one day left gets the other header.
 */
private const val ONE_DAY_MILLIS = 86400000L

@Composable
fun HeroCard(
    modifier: Modifier = Modifier,
    data: TmxEventListModel.EventInfo,
    onViewTicketsClick: () -> Unit,
    onAddToCalendarClick: () -> Unit
) {

    // Venue name, then " - " and the city with region only when that is non-null; e.g. "Arena"
    // with "Atlanta - GA" gives "Arena - Atlanta - GA", and a null city gives "Arena".
    val venueLocation = buildString {
        append(data.mEventVenue)
        data.cityWithRegion?.let {
            append(" - ")
            append(it)
        }
    }

    // Nullable; when null and there is no external link, no status label is drawn on the image.
    val statusLabelResources = EventItemUI.getStatusLabelResources(data)
    // Later uppercased for the date overlay; a null or empty result hides that overlay.
    val date = DateUtil.getFormattedDate(LocalContext.current, data.mEventDate, DateUtil.DateFormatType.DATE_FORMAT_V2)

    val imagePlaceholder = painterResource(id = R.drawable.tickets_placeholder_event_image)
    // Milliseconds until the event starts, used both to choose the header text and, as whole days,
    // for the countdown.
    val timeLeft = DateUtil.getMillisToEventStart(data.mEventDate)

    // E.g. 3.5 days left gives the next-event title followed by the day counter; one day or less,
    // including a negative value after the start, gives the hero header with no counter.
    val headerText =
        if (timeLeft > ONE_DAY_MILLIS) {
            stringResource(id = R.string.tickets_event_next_event_title)
        } else {
            stringResource(id = R.string.tickets_hero_event_header)
        }

    // An external link changes the button text, adds a divider above the call to action and
    // replaces the computed status label with the third-party overlay.
    val hasExternalLink = data.externalLink != null
    val buttonTextId = if (hasExternalLink) {
        R.string.tickets_event_view_third_party_tickets_text
    } else {
        R.string.tickets_event_view_tickets
    }

    // Regular and bold weights of one family, so FontWeight.Bold maps to the bold file; the Black
    // weight used for the event name has no exact entry of its own here.
    val sourceSans3Font = FontFamily(
        Font(
            resId = R.font.source_sans_3_regular,
            FontWeight.Normal
        ),
        Font(
            resId = R.font.source_sans_3_bold,
            FontWeight.Bold
        )
    )
    // IntrinsicSize.Min makes the box as tall as its content column, so the fillMaxSize background
    // image takes that height instead of setting it.
    Box(
        modifier = modifier
            .background(
                colorResource(id = R.color.black_medium_card),
                RectangleShape
            )
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        // Blurred, dimmed event image as the card background
        AsyncImage(
            model = data.mEventImageLink,
            contentDescription = null,
            modifier = Modifier
                .blur(15.dp)
                .fillMaxSize()
                .alpha(0.5f),
            placeholder = imagePlaceholder,
            error = imagePlaceholder,
            fallback = imagePlaceholder,
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        ) {
            // SpaceBetween keeps the header text group at the start and the calendar icon at the
            // end of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row {
                    Text(
                        text = headerText,
                        color = colorResource(id = R.color.white),
                        fontSize = 18.sp,
                        letterSpacing = 0.02.em,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp
                    )
                    // Same condition as the header choice, so the counter appears only with the
                    // next-event title. toDays truncates: 2 days 23 hours shows 2.
                    if (timeLeft > ONE_DAY_MILLIS) {
                        Text(
                            text = stringResource(
                                id = R.string.event_counter_days,
                                TimeUnit.MILLISECONDS.toDays(timeLeft)
                            ),
                            color = colorResource(id = R.color.white),
                            fontSize = 18.sp,
                            letterSpacing = 0.02.em,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 24.sp
                        )
                    }
                }
                // The description is formatted with the event name, falling back to a default
                // title string when the name is null.
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_calendar_add
                    ),
                    contentDescription = stringResource(
                        id = R.string.add_to_calendar_content_description,
                        data.mEventName ?: stringResource(id = R.string.title_event_default)
                    ),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            onClick = onAddToCalendarClick
                        ),
                    tint = Color.White
                )
            }
            // The whole card runs onViewTicketsClick, the same callback that TicketsCTA receives
            // below, so both lead to the same action.
            Card(
                onClick = onViewTicketsClick,
                modifier = Modifier
                    .padding(
                        top = 8.dp,
                        bottom = 16.dp
                    ),
                shape = RectangleShape,
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                Column(
                    modifier = Modifier
                        .background(
                            colorResource(id = R.color.tickets_cosmos),
                            RectangleShape
                        )
                        .fillMaxWidth()
                ) {
                    // Fixed 16:9 area whose children stack in order, so each overlay after the
                    // image is drawn on top of it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                    ) {
                        AsyncImage(
                            model = data.mEventImageLink,
                            contentDescription = null,
                            modifier = Modifier
                                .matchParentSize()
                                .align(Alignment.TopCenter),
                            placeholder = imagePlaceholder,
                            error = imagePlaceholder,
                            fallback = imagePlaceholder,
                            contentScale = ContentScale.Crop
                        )
                        // An external link takes priority over the computed label, so third-party
                        // events always show this overlay.
                        val eventStatus = if (data.externalLink != null) StatusLabelResource(
                            R.string.tickets_third_party_event_overlay_text,
                            R.color.tickets_neptune
                        ) else statusLabelResources
                        if (eventStatus != null) {
                            EventStatusLabel(
                                Modifier.padding(8.dp),
                                eventStatus
                            )
                        }
                        // The badge goes in the top-end corner only for third-party resale events.
                        if (data.mThirdPartyResale) {
                            Image(
                                painter = painterResource(id = R.drawable.tickets_link_account_ticketmaster),
                                contentDescription = "Ticketmaster Logo",
                                modifier = Modifier
                                    .padding(8.dp)
                                    .size(24.dp)
                                    .align(Alignment.TopEnd)
                            )
                        }
                        // Pinned to the bottom-start corner with the same cosmos color as the
                        // column, so the date appears joined to the name block below it.
                        if (!date.isNullOrEmpty()) {
                            Text(
                                text = date.uppercase(),
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                                    .background(
                                        colorResource(id = R.color.tickets_cosmos),
                                        RectangleShape
                                    )
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 8.dp),
                                textAlign = TextAlign.Center,
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = sourceSans3Font,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    // Holds the event name, its underline and the venue line.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 8.dp)
                    ) {
                        // Width in pixels of the last laid-out line of the event name
                        var lastLineWidth by remember { mutableFloatStateOf(0f) }
                        val density = LocalDensity.current
                        // A null name renders as an empty string; longer names are cut to three
                        // lines with an ellipsis.
                        Text(
                            text = data.mEventName?.uppercase() ?: "",
                            color = Color.White,
                            fontSize = 44.sp,
                            fontFamily = sourceSans3Font,
                            fontWeight = FontWeight.Black,
                            letterSpacing = (-0.01).em,
                            lineHeight = 41.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            onTextLayout = { result ->
                                val lineCount = result.lineCount
                                if (lineCount > 0) {
                                    // Only read when there is at least one line; for an ellipsized
                                    // name this is the truncated third line.
                                    val lastLine = lineCount - 1
                                    // Line width as right minus left edge. Writing the state here
                                    // triggers a recomposition, so the underline starts at zero
                                    // width and takes this width on the next pass.
                                    lastLineWidth = result.getLineRight(lastLine) - result.getLineLeft(lastLine)
                                }
                            },
                        )
                        // Underline as wide as the last line of the event name
                        Box(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .width(with(density) { lastLineWidth.toDp() })
                                .height(4.dp)
                                .background(
                                    TicketsSDKTheme.colors.primary,
                                    RectangleShape
                                )
                        )
                        // Receives the venue string built at the top of HeroCard.
                        VenueInfo(
                            venueLocation,
                            1
                        )
                    }
                    // The divider appears only with an external link, matching the changed button
                    // text.
                    if (hasExternalLink) {
                        Divider(
                            thickness = 1.dp,
                            color = colorResource(id = R.color.tickets_gray_divider)
                        )
                    }
                    // Receives the external-link flag, the chosen text id and the same click
                    // callback as the card.
                    TicketsCTA(
                        hasExternalLink,
                        buttonTextId,
                        onViewTicketsClick
                    )
                }
            }
        }
    }
}

/**
 * EventInfo fields not given here keep their defaults, and both callbacks do nothing. Since the
 * header depends on the current time, the preview shows the countdown only while the sample date
 * is more than a day away.
 */
@Preview
@Composable
fun HeroCardPreview() {
    // The long sample name exercises the three-line limit and the last-line underline width.
    HeroCard(
        data = TmxEventListModel.EventInfo(
            mEventName = "TEST EVENT - HOST SAFETIX FOOTBALL GAME",
            mEventVenue = "Presence Arena",
            cityWithRegion = "Atlanta - GA",
            mEventDate = TmxEventListResponseBody.EventDate(
                mDateTime = "2025-07-07T17:00:00Z",
                mTimeZone = "America/New_York"
            )
        ),
        onViewTicketsClick = {},
        onAddToCalendarClick = {},
    )
}
