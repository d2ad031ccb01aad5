/*
 * Draws the SDK's full-width primary action button as a 55dp-high rectangle filled with the
 * theme's primary color. The label uses labelMedium with 0.28sp letter spacing. The caller's
 * modifier is applied first, and fillMaxWidth, height and bottom padding are chained after it, so
 * these always apply on top of whatever the caller passes.
 */
package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun TMPrimaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after height, so the 8dp bottom padding is taken from inside the 55dp. The
    // filled button area is then about 47dp tall, with an 8dp gap below it.
    Button(
        modifier =
        modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(bottom = 8.dp),
        onClick = onClick,
        colors =
        ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.primary,
            contentColor = TicketsSDKTheme.colors.onPrimary
        ),
        shape = RectangleShape,
        // Zero-width border
        border = BorderStroke(0.dp, Color.Transparent),
        content = {
            Text(
                text = label,
                style = TicketsSDKTheme.typography.labelMedium.copy(letterSpacing = 0.28.sp),
                modifier = Modifier,
            )
        }
    )
}

/**
 * Renders the button in both light and dark themes with a fixed label and a click that does
 * nothing.
 */
@Composable
@PreviewLightDark
fun TMPrimaryButtonPreview() {
    TicketsSDKTheme {
        TMPrimaryButton(
            label = "Claim Transfer",
            onClick = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}
