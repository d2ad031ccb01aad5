/*
 * Draws the thin colored strip at the top of an event ticket. One decision picks a background
 * brush and a matching text color, in a fixed order: an explicit color first, then the face-value
 * gradient, then the client's primary color. A 17dp full-width box paints that brush. Its center
 * holds the uppercase face-value label, the logo image, or nothing.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * isFaceValue takes precedence over useTMLogo for the centered content, and when both are false
 * the strip is a plain colored bar. The logo is tinted with TicketsSDKTheme.colors.onPrimary
 * rather than textColor, so an explicit color changes only the background under it.
 */
@Composable
fun EventTicketItemHeader(
    color: Color?,
    isFaceValue: Boolean,
    useTMLogo: Boolean,
) {
    // Background brush paired with the text color drawn on top of it
    val gradientResource = TicketsSDKSingleton
        .getClientColors()
        .primary
        .let { primary ->
            if (color != null) {
                // A non-null color wins over isFaceValue. For example, Color.Blue gives a solid
                // blue strip, and toContrastingMonochrome derives the text color from that blue.
                SolidColor(color) to
                        color
                            .toContrastingMonochrome()
            } else if (isFaceValue) {
                // Face value with no explicit color uses a fixed three-stop, left-to-right
                // gradient with white text.
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFAC2DEE),
                        Color(0xFFD0006F),
                        Color(0xFFF33856)
                    )
                ) to Color.White
            } else {
                // This fallback uses the client's primary color, which is read from
                // TicketsSDKSingleton before the branch on every call, even when it goes unused.
                SolidColor(primary) to TicketsSDKTheme.colors.onPrimary
            }
        }
    val (brushResource, textColor) = gradientResource

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(17.dp)
            .background(
                brush = brushResource
            )
    ) {
        // The label is uppercased after the resource lookup. It uses a 10sp font with a 10sp line
        // height and at most 2 lines, so it fits inside the 17dp box.
        if (isFaceValue) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                color = textColor,
                text = stringResource(id = R.string.tickets_ticket_details_face_value_ticket)
                    .uppercase(),
                maxLines = 2,
                style = TicketsSDKTheme.typography.labelMedium.copy(
                    fontSize = 10.sp,
                    letterSpacing = 0.3.sp,
                    lineHeight = 10.sp
                )
            )
        } else if (useTMLogo) {
            // The logo spans the full width but is only 9dp tall, centered in the 17dp strip. A
            // null contentDescription leaves it without a spoken description.
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(9.dp),
                painter = painterResource(id = R.drawable.ic_presence_sdk_tm_logo),
                contentDescription = null,
                colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.onPrimary)
            )
        }
    }
}

/**
 * Explicit blue with both flags false shows only the solid bar.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemHeaderDefaultPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            color = Color.Blue,
            isFaceValue = false,
            useTMLogo = false
        )
    }
}

/**
 * Explicit blue with useTMLogo true shows the logo over solid blue.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemHeaderNotUseTMLogoPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            color = Color.Blue,
            isFaceValue = false,
            useTMLogo = true
        )
    }
}

/**
 * With no color and no face value, the client's primary background appears under the logo.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemHeaderClientPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            color = null,
            isFaceValue = false,
            useTMLogo = true
        )
    }
}

/**
 * With no color and face value set, the gradient appears with the white label.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemHeaderWayFindingPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            color = null,
            isFaceValue = true,
            useTMLogo = false
        )
    }
}

/**
 * With an explicit color and face value, the background is blue with a contrasting label; the logo
 * flag has no effect because the label branch is taken first.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemHeaderFaceValuePreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            color = Color.Blue,
            isFaceValue = true,
            useTMLogo = true
        )
    }
}
