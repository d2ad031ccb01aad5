/*
 * The three buttons share a 4dp rounded shape and the SDK theme's primary colour, read from
 * TicketsSDKTheme at each composition. PrimaryButton is built on CustomPrimaryButton, which sets
 * only the shape and colours and leaves the row content to the caller. OutlinedButton stands
 * apart, with a 1dp primary border on a transparent container.
 */
package com.dranotix.tickets.eventlist.composables.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The account manager's buttons, in the SDK theme's primary colour: a filled button with any
 * content, a filled button with a text and an optional leading icon, and an outlined one.
 */
@Composable
fun CustomPrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Primary fills the container, and onPrimary tints the text and icons placed in content.
    Button(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.primary,
            contentColor = TicketsSDKTheme.colors.onPrimary
        ),
        content = content
    )
}

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Painter? = null,
) {
    // With an icon, it comes first at 18dp, then an 8dp gap before the text; with none, the text
    // stands alone.
    CustomPrimaryButton(modifier = modifier, onClick = onClick) {
        icon?.let {
            Icon(painter = it, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.padding(start = 8.dp))
        }
        Text(text = text)
    }
}

@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
) {
    // Fully qualified because inside this function the bare name OutlinedButton would resolve to
    // this function itself.
    androidx.compose.material3.OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, TicketsSDKTheme.colors.primary),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = TicketsSDKTheme.colors.primary
        ),
    ) {
        Text(text = text)
    }
}
