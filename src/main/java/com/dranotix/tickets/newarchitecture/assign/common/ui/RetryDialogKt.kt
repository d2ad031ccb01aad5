/*
 * Draws a white, flat card with a message row and a retry button below it, plus a preview that
 * renders it with sample text. The icon, message and close button sit in one row, with the retry
 * button right-aligned underneath. The composable keeps no state: taps only call onRetry or
 * onDismiss. Hiding or re-showing the card is up to the caller.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R

/**
 * Card showing a message with an icon, a dismiss button and a retry button.
 */
@Composable
public fun RetryDialog(
    retryMessage: String,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter = painterResource(id = R.drawable.warning),
    iconDescription: String = stringResource(id = R.string.tickets_icon_warning_description),
) {
    // The Int overload of RoundedCornerShape takes a percentage, so each corner is 4 percent of
    // the card's shorter side, not 4 dp. Zero elevation keeps the card flat against its
    // background.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // The Column stacks the message row above the retry button, and ColumnScope lets the
        // button use align(Alignment.End).
        Column(modifier = Modifier.fillMaxWidth()) {
            // The 16 dp padding applies on all sides, and vertical centering keeps the 22 dp icon,
            // the text and the close button on one line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified turns off tinting, so the painter keeps its own colors instead
                // of taking the content color.
                Icon(
                    painter = icon,
                    contentDescription = iconDescription,
                    modifier = Modifier.size(22.dp),
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1f) gives the text only the width left after the icon, both spacers and
                // the close button. Long messages therefore wrap instead of pushing the close
                // button off the row.
                Text(
                    text = retryMessage,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.width(16.dp))
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(16.dp),
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
            // The end and bottom padding of 16 dp line the button up with the row's own padding
            // above.
            OutlinedButton(
                onClick = onRetry,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 16.dp, bottom = 16.dp),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
                border = BorderStroke(1.dp, Color.Black),
            ) {
                Text(text = "Retry")
            }
        }
    }
}

/**
 * The preview passes only the required arguments, so the default warning icon and its description
 * are loaded from resources.
 */
@Preview
@Composable
public fun RetryDialogPreview() {
    RetryDialog(
        retryMessage = "We could not unassign all tickets, please try again.",
        onRetry = {},
        onDismiss = {},
    )
}
