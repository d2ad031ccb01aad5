/*
 * Draws a confirmation prompt for cancelling a transfer: a message from string resources, then a
 * right-aligned row of two text-style buttons, No and then Yes. The composable keeps no state of
 * its own. No calls onCancel and Yes calls onAccept, so closing the prompt and starting the cancel
 * are left to the caller. The file also adds a Color parse helper built on Android's color parser,
 * which throws IllegalArgumentException for a string it cannot recognise.
 */
package com.dranotix.tickets.newarchitecture.transfer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun CancelTransferScreen(onAccept: () -> Unit, onCancel: () -> Unit) {
    // The transparent background lets the surrounding container show through, so the column adds
    // no fill of its own.
    Column(
        Modifier
            .fillMaxWidth()
            .background(color = Color.Transparent),
    ) {
        // TextAlign.Left keeps the message left-aligned even in right-to-left layouts, whereas
        // TextAlign.Start would flip.
        Text(
            text = stringResource(R.string.tickets_dialog_message_reclaim_ticket),
            modifier = Modifier.padding(24.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            textAlign = TextAlign.Left,
        )
        // Adds 10dp of gap below the message's own 24dp padding, before the button row.
        Spacer(modifier = Modifier.height(10.dp))

        // Arrangement.End pushes both buttons to the right edge, and declaration order places No
        // to the left of Yes.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            // A transparent container with a primary-coloured label makes this look like a text
            // button. It only forwards the tap to onCancel.
            Button(
                onClick = { onCancel() },
                modifier = Modifier.height(37.dp),
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                content = { Text(stringResource(R.string.tickets_no), color = TicketsSDKTheme.colors.primary) },
            )
            // The affirmative choice, styled the same as No. It only forwards the tap to onAccept.
            Button(
                onClick = { onAccept() },
                modifier = Modifier.height(37.dp),
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                content = { Text(stringResource(R.string.tickets_yes), color = TicketsSDKTheme.colors.primary) },
            )
        }
    }
}

// Parses a color string such as "#RRGGBB" into a Compose color
fun Color.Companion.parse(color: String): Color = Color(android.graphics.Color.parseColor(color))
