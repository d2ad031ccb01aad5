package com.dranotix.tickets.newarchitecture.orders.ui.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.ConfirmationNumber
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Draws [main] as an icon and overlays [badge] as a small image in the top-end corner.
 *
 * - [main] is tinted with [tint], or with the current content color when [tint] is null.
 * - [badge] is drawn untinted and without a content description.
 */
@Composable
fun CompositeIcon(
    main: Painter,
    badge: Painter,
    tint: Color?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
    ) {
        // The Box wraps its children, so this icon sets the overall bounds and the badge lands in
        // its top-end corner.
        Icon(
            painter = main,
            contentDescription = contentDescription,
            tint = tint ?: LocalContentColor.current,
        )

        // Declared after the Icon so the Box draws it on top. As an Image it keeps the painter's
        // own colors, and its 8dp size is fixed whatever size the main icon has.
        Image(
            painter = badge,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(8.dp),
        )
    }
}

@Preview
@Composable
fun CompositeIconPreview() {
    TicketsSDKTheme {
        CompositeIcon(
            main = rememberVectorPainter(Icons.Default.ConfirmationNumber),
            badge = rememberVectorPainter(Icons.Default.AccountCircle),
            tint = Color.White,
            contentDescription = "Event Ticket with Resale Badge",
        )
    }
}
