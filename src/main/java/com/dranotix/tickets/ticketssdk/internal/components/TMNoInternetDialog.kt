/*
 * Shows a modal dialog telling the user they are offline, with a single OK button. The OK click
 * and the window's own dismiss requests (back press or tap outside, by default) both call the same
 * onDismiss callback. The caller therefore decides when the dialog goes away, by no longer
 * composing it. Colors and type come from TicketsSDKTheme, so it must be composed inside that
 * theme, as the preview is.
 */
package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Suppress("LongMethod", "MagicNumber")
@Composable
fun TMNoInternetDialog(onDismiss: () -> Unit) {
    // onDismissRequest only reports the request, and the dialog stays on screen until the caller
    // removes it from composition.
    Dialog(onDismissRequest = onDismiss) {
        // The padding is uneven, with 24dp at start and top but 8dp at end and bottom, so the
        // message sits well inset while the OK button lands near the bottom-right corner.
        Column(
            modifier =
            Modifier
                .background(
                    color = TicketsSDKTheme.colors.surfaceContainer,
                    shape = RectangleShape
                )
                .padding(start = 24.dp, top = 24.dp, end = 8.dp, bottom = 8.dp)
        ) {
            Text(
                text =
                stringResource(
                    com.dranotix.tickets.R.string.tickets_tmx_error_view_offline_error_single_line
                ),
                color = TicketsSDKTheme.colors.onSurface,
                modifier = Modifier.padding(bottom = 4.dp)
            )
            // Arrangement.End with full width pushes the button to the trailing edge of the
            // column.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Zero contentPadding drops the TextButton's default inner padding, so only the
                // column's 8dp end and bottom padding separates the label from the edge.
                TextButton(
                    onClick = onDismiss,
                    content = {
                        Text(
                            text = stringResource(id = com.dranotix.tickets.R.string.tickets_tmx_ok),
                            color = TicketsSDKTheme.colors.primary,
                            style = TicketsSDKTheme.typography.labelMedium
                        )
                    },
                    contentPadding = PaddingValues(0.dp)
                )
            }
        }
    }
}

@Composable
@PreviewLightDark
fun TMNoInternetDialogPreview() {
    TicketsSDKTheme {
        // The no-op dismiss keeps the preview dialog always shown.
        TMNoInternetDialog {
        }
    }
}
