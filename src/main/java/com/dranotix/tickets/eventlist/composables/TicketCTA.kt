/*
 * Draws a flat, full-width, 44dp-high call-to-action button. It shows a bold label, looked up from
 * the given string resource id, followed by a pop-up icon. isAltContrast chooses the background:
 * the tickets_cosmos colour resource when true, TicketsSDKTheme primary when false. The content
 * colour is the white resource in both cases. Clicks go straight to onViewTicketsClick.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun TicketsCTA(
    isAltContrast: Boolean,
    viewTicketCtaText: Int,
    onViewTicketsClick: () -> Unit,
) {
    // The family maps Normal and Bold weights to two font files. The label asks for Bold, so it
    // renders with the bold file. The family is rebuilt on every recomposition because it is not
    // remembered.
    val sourceSans3 = FontFamily(
        Font(com.dranotix.tickets.R.font.source_sans_3_regular, FontWeight.Normal),
        Font(com.dranotix.tickets.R.font.source_sans_3_bold, FontWeight.Bold)
    )

    // RectangleShape and zero default elevation give square corners with no shadow.
    Button(
        onClick = onViewTicketsClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isAltContrast) {
                colorResource(com.dranotix.tickets.R.color.tickets_cosmos)
            } else TicketsSDKTheme.colors.primary,
            contentColor = colorResource(com.dranotix.tickets.R.color.white)
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
    ) {
        // The Row fills the button's content area, so the label and icon are centred together as
        // one group.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // viewTicketCtaText must be a valid string resource id, because stringResource throws
            // for an id it cannot find. The 8dp end padding keeps the label apart from the icon.
            Text(
                text = stringResource(viewTicketCtaText),
                modifier = Modifier.padding(end = 8.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = sourceSans3,
                letterSpacing = 0.02.em
            )
            // With a null content description, accessibility services treat the icon as
            // decorative. It is tinted with the button's content colour.
            Icon(
                painter = painterResource(com.dranotix.tickets.R.drawable.ic_tickets_pop_up),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
