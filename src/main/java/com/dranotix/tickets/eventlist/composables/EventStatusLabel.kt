/*
 * Draws a status badge: uppercased text from the given string resource on a background from the
 * given color resource, with a faint border. The text color depends on which background color is
 * used, and the label wraps to at most two lines with an ellipsis.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.StatusLabelResource
import java.util.Locale

@Composable
internal fun EventStatusLabel(
    modifier: Modifier = Modifier,
    eventStatus: StatusLabelResource,
) {
    val fontFamily = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )
    // The two listed background colors get the dedicated third-party text color; every other
    // background, including neptune, gets the platform white.
    val textColor = if (eventStatus.colorRes == R.color.tickets_order_status_background || eventStatus.colorRes == R.color.tickets_orange) {
        R.color.tickets_third_party_order_status_text_color
    } else {
        android.R.color.white
    }

    // The background is applied before the padding, so the color fills the padded area around the
    // text. Locale.ROOT uppercasing does not change with the device language.
    Text(
        modifier = modifier
            .background(color = colorResource(id = eventStatus.colorRes))
            .border(width = 1.dp, color = Color.DarkGray.copy(alpha = 0.2f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        text = stringResource(id = eventStatus.textRes).uppercase(Locale.ROOT),
        color = colorResource(id = textColor),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        letterSpacing = 0.02f.em,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
