/*
 * Renders one event as a tappable card: a header image with an optional status badge, a resale
 * icon and the date, then the uppercased event name, an underline sized to the name's last line,
 * and the venue line. EventCard works out the status, the formatted date and the venue string from
 * EventInfo before laying anything out. EventStatusLabel draws the badge, and VenueInfo draws the
 * venue text. Past events cannot be tapped, and cancelled or past events show a grayscale image.
 * The underline width comes from text layout state that onTextLayout writes, so it settles on the
 * composition after the name is measured.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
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
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.StatusLabelResource
import com.dranotix.tickets.util.DateUtil
import java.util.Locale

/**
 * Shows the card in the IDE preview with a fixed sample event and a click handler that does
 * nothing.
 */
@Composable
@Preview(showBackground = true)
fun EventCardPreview() {
    EventCard(
        data = TmxEventListModel.EventInfo(
            mEventName = "CHECKOUT RIGOR TEST - DO NOT CHANGE DATES",
            mEventDate = TmxEventListResponseBody.EventDate(
                mTimeZone = "America/New_York",
                mDateTime = "2025-07-18T00:00:00Z"
            ),
            mEventVenue = "Presence Arena",
            cityWithRegion = "Atlanta - GA"
        ),
        onClick = {}
    )
}

/**
 * The modifier parameter is applied to the image Box inside the card, not to the outer Column.
 */
@Composable
fun EventCard(
    modifier: Modifier = Modifier,
    data: TmxEventListModel.EventInfo,
    onClick: () -> Unit
) {
    // This one string is set as the content description of the whole clickable column.
    val itemDescription = stringResource(id = R.string.tickets_double_tap_tickets)

    val eventName = data.mEventName
    // A null status means no badge is drawn unless externalLink is set; isCancelled on it also
    // drives the grayscale image and the gray underline.
    val eventStatus: StatusLabelResource? = EventItemUI.getStatusLabelResources(data)
    // The result is nullable; the date label appears only when it is non-null and non-empty.
    val dateText = DateUtil.getFormattedDate(
        LocalContext.current,
        data.mEventDate,
        DateUtil.DateFormatType.DATE_FORMAT_V2
    )
    // For example, venue "Presence Arena" with city "Atlanta - GA" gives "Presence Arena -
    // Atlanta, GA"; with a null city the text is just the venue.
    val venueText = StringBuilder().apply {
        append(data.mEventVenue)
        data.cityWithRegion?.let { cityWithRegion ->
            val text = cityWithRegion.replace(" - ",", " )
            append(" - ")
            append(text)
        }
    }.toString()
    val placeholder = painterResource(R.drawable.tickets_placeholder_event_image)
    // Text picks one of the two font files by its fontWeight, Normal or Bold.
    val fontFamily = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )

    // The padding comes before background and clickable, so the 16dp margin stays outside the dark
    // background and outside the touch area. When mIsPastEvent is true, clickable is disabled and
    // taps are ignored.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .background(colorResource(R.color.tickets_obsidian))
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                enabled = !data.mIsPastEvent,
                onClick = onClick
            )
            .semantics {
                contentDescription = itemDescription
            }) {
        // aspectRatio sets height to width divided by the ratio, so a 360dp wide card gets an
        // image area about 202.5dp tall.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(1.7777778f)
        ) {
            // Coil shows the same placeholder while loading, on a load error, and when
            // mEventImageLink is null. Crop fills the 16:9 box and trims any overflow.
            AsyncImage(
                model = data.mEventImageLink,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .align(alignment = Alignment.TopCenter),
                placeholder = placeholder,
                error = placeholder,
                fallback = placeholder,
                contentScale = ContentScale.Crop,
                // Cancelled and past events are shown in grayscale
                colorFilter = when (eventStatus?.isCancelled == true || data.mIsPastEvent) {
                    // Saturation 0 removes all color, which turns the image grayscale.
                    true -> ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                    else -> null
                },
            )
            /** Event Status Label */
            val eventStatusLabel =
                data.externalLink?.let {
                    // Any non-null externalLink replaces the computed status with the third-party
                    // label, even for a cancelled event.
                    StatusLabelResource(
                        R.string.tickets_third_party_event_overlay_text,
                        R.color.tickets_neptune
                    )
                } ?: eventStatus
            eventStatusLabel?.let {
                EventStatusLabel(
                    modifier = Modifier.padding(8.dp),
                    eventStatus = eventStatusLabel
                )
            }
            // The resale icon sits in the top-end corner, so it does not overlap the badge at
            // top-start.
            if (data.mThirdPartyResale) {
                Image(
                    painter = painterResource(id = R.drawable.tickets_link_account_ticketmaster),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp)
                        .align(Alignment.TopEnd)
                )
            }

            /** Event Date Label */
            dateText?.let { date ->
                if (date.isNotEmpty()) {
                    // The date sits at the bottom-start of the image on its own dark background.
                    // Locale.ROOT keeps uppercasing independent of the device locale.
                    Text(
                        text = date.uppercase(Locale.ROOT),
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .background(colorResource(R.color.tickets_obsidian))
                            .padding(top = 8.dp)
                            .padding(horizontal = 16.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        Column(modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp)) {
            eventName?.let {name ->
                if (name.isNotEmpty()) {
                    val maxLines = 3
                    // Width of the last rendered line, used for the underline below the name
                    var textOffset by remember { mutableFloatStateOf(0f) }
                    val density = LocalDensity.current
                    // This color is used only for the underline; the name text itself is always
                    // white.
                    val textColor = if (eventStatus?.isCancelled == true) {
                        colorResource(R.color.tickets_gray_7)
                    } else {
                        colorResource(R.color.white)
                    }
                    val textDisplay = data.mEventName?.uppercase(Locale.ROOT).orEmpty()
                    Text(
                        text = textDisplay,
                        color = Color.White,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        letterSpacing = (-0.01f).em,
                        lineHeight = 28.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                        onTextLayout = {textLayoutResult ->
                            val lineCount = textLayoutResult.lineCount
                            if (lineCount > 0) {
                                // The underline matches the width of the last visible line, right
                                // edge minus left edge. For example, a last line spanning 40px to
                                // 250px gives 210px, which is converted to dp below. The lineCount
                                // check avoids reading line index -1. Writing this state
                                // recomposes the underline Box.
                                textOffset = textLayoutResult.getLineRight(lineCount - 1) -
                                        textLayoutResult.getLineLeft(lineCount - 1)
                            }
                        }
                    )
                    // On the first composition textOffset is 0, so the underline has zero width
                    // until the name's layout reports back.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .width(
                                width = with(density){
                                    textOffset.toDp()
                                }
                            )
                            .height(4.dp)
                            .background(color = textColor),
                    )
                }
            }

            // The venue line is drawn even when the event name is null or empty.
            VenueInfo(venueText, 2)
        }
    }
}
