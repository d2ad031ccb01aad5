/*
 * Renders an empty-state panel for an event list. The message text depends on EventsScreenType,
 * and the black/white palette follows the system dark-mode setting. A full-size box centres a
 * column holding a circular icon badge, a headline, a detail line, an optional button and an
 * always-present bordered button. The optional button appears only when
 * TicketsUiSingleton.hasCustomNoEvent() is true, and its click runs a destination stored on that
 * singleton with the current Context. The bordered button forwards to the caller's onClick.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.TicketsUiSingleton

@Composable
internal fun NoEventsCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    screenType: EventsScreenType,
) {
    // This is a when expression with no else branch, so it must cover every EventsScreenType
    // value. PAST gets the past-events text and UPCOMING gets the general zero-tickets text.
    val textDescription = when (screenType) {
        EventsScreenType.PAST -> {
            stringResource(com.dranotix.tickets.R.string.tickets_tmx_error_view_zero_tickets_past_events)
        }

        EventsScreenType.UPCOMING -> {
            stringResource(com.dranotix.tickets.R.string.tickets_tmx_error_view_zero_tickets_error)
        }
    }

    // Background, text and border colours below follow the device setting. Only the icon circle
    // and the optional button take colours from TicketsSDKTheme.
    val isDarkTheme = isSystemInDarkTheme()

    val primaryBackgroundColor = if (isDarkTheme) Color.Black else Color.White

    val primaryTextColor = if (isDarkTheme) Color.White else Color.Black

    // The Context is read during composition because the button's onClick lambda is not composable
    // and cannot read LocalContext itself.
    val context = LocalContext.current

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(primaryBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 96dp box stacks its children, so the image draws over the filled circle. The
            // image is inset 24dp per side, which leaves a 48dp icon area.
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(TicketsSDKTheme.colors.primary, CircleShape)
                )
                // The content description uses the zero-tickets error string for both screen
                // types, even on PAST screens.
                Image(
                    painter = painterResource(com.dranotix.tickets.R.drawable.no_event_pair_icon),
                    contentDescription = stringResource(
                        com.dranotix.tickets.R.string.tickets_tmx_error_view_zero_tickets_error
                    ),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp)
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = textDescription,
                color = primaryTextColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // For PAST screens the detail text is an empty string, but this Text and the 8dp
            // spacer above it are still composed. The layout keeps the same structure for both
            // types.
            Text(
                text = if (screenType != EventsScreenType.PAST) {
                    stringResource(com.dranotix.tickets.R.string.tickets_tmx_error_view_zero_tickets_detail)
                } else "",
                color = primaryTextColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(25.dp))

            // If the stored destination is null, the safe call makes a click on this button do
            // nothing.
            if (TicketsUiSingleton.hasCustomNoEvent()) {
                Button(
                    onClick = {
                        TicketsUiSingleton.noEventButtonState.noEventButtonDestination?.invoke(context)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(0),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = TicketsSDKTheme.colors.primary,
                        contentColor = TicketsSDKTheme.colors.onPrimary
                    )
                ) {
                    Text(
                        text = stringResource(com.dranotix.tickets.R.string.tickets_tmx_error_view_button_refresh)
                    )
                }
            }

            // This button is shown on every screen and simply forwards onClick. The border comes
            // after the vertical padding in the modifier chain, so it outlines the inner button
            // area, not the padded 8dp margin.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .border(
                        width = 0.5.dp,
                        color = if (isDarkTheme) Color.White else Color.Black,
                        shape = RectangleShape
                    ),
                shape = RoundedCornerShape(0),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isDarkTheme) Color.Black else Color.White,
                    contentColor = colorResource(com.dranotix.tickets.R.color.tickets_white)
                )
            ) {
                // This explicit colour overrides the button's tickets_white contentColor. The
                // label is therefore black on the white light-theme button and white on the black
                // dark-theme one.
                Text(
                    text = stringResource(com.dranotix.tickets.R.string.tickets_tmx_error_view_button_refresh),
                    color = primaryTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
