/*
 * Renders one venue string as a full-width row of white text, cut with an ellipsis after maxLines
 * lines, and leaves the row empty when the cleaned string is empty. The previews below call it
 * with long and short samples at one or two lines.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.newarchitecture.util.text.cleanText

@Composable
fun VenueInfo(
    formattedEventVenue: String,
    maxLines: Int
) {

    // The vertical padding applies even when no text is drawn, so an empty venue still leaves a 24
    // dp tall row.
    val modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this check uses cleanText(); the raw formattedEventVenue is what gets displayed.
        if (!formattedEventVenue.cleanText().isNullOrEmpty()) {
            // weight(1f) gives the text the row's full remaining width, which bounds wrapping.
            // With maxLines = 1 a long venue ends in an ellipsis, and with 2 it wraps once before
            // truncating.
            Text(
                fontSize = 16.sp,
                fontFamily = FontFamily.Default,
                color = Color.White,
                modifier = Modifier.weight(1f),
                text = formattedEventVenue,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
            )
        }
    }
}

@Preview(showBackground = true, name = "Long - Multiple Line")
@Composable
fun VenueInfoLongMultipleLineTicketsPreview() {
    // The same long sample at 2 and at 1 line contrasts wrapping with the ellipsis.
    VenueInfo(
        formattedEventVenue = "MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL",
        maxLines = 2
    )
}

@Preview(showBackground = true, name = "Long - Single Line")
@Composable
fun VenueInfoLongSingleLineTicketsPreview() {
    VenueInfo(
        formattedEventVenue = "MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL",
        maxLines = 1
    )
}

@Preview(showBackground = true, name = "Short - Single Line")
@Composable
fun VenueInfoShortSingleLineTicketsPreview() {
    VenueInfo(
        formattedEventVenue = "Chase Center - San Francisco, CA",
        maxLines = 1
    )
}

@Preview(showBackground = true, name = "Long - Multiple Line")
@Composable
fun VenueInfoLongMultipleLinePreview() {
    VenueInfo(
        formattedEventVenue = "MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL",
        maxLines = 2
    )
}

@Preview(showBackground = true, name = "Long - Single Line")
@Composable
fun VenueInfoLongSingleLinePreview() {
    VenueInfo(
        formattedEventVenue = "MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL",
        maxLines = 1
    )
}

@Preview(showBackground = true, name = "Short - Single Line")
@Composable
fun VenueInfoShortSingleLinePreview() {
    VenueInfo(
        formattedEventVenue = "Chase Center - San Francisco, CA",
        maxLines = 1
    )
}
