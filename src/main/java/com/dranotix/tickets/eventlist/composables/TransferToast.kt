/*
 * Shows a snackbar announcing an in-app transfer, with a bold action button that passes taps to
 * onViewClick. The colors invert with the system dark theme.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dranotix.tickets.R

@Composable
fun TransferToast(
    modifier: Modifier = Modifier,
    onViewClick: () -> Unit
) {
    val isDarkMode = isSystemInDarkTheme()

    // Container and content colors swap by theme: dark mode gives a white bar with tickets_cosmos
    // text, and light mode gives the reverse.
    val containerColor = if (isDarkMode) colorResource(R.color.white) else colorResource(R.color.tickets_cosmos)

    val contentColor = if (isDarkMode) colorResource(R.color.tickets_cosmos) else colorResource(R.color.white)

    Snackbar(
        modifier = modifier,
        action = {
            TextButton(
                onClick = onViewClick
            ) {
                Text(
                    text = stringResource(R.string.tickets_transfer_in_app_view),
                    fontWeight = FontWeight.Bold,
                    color = if (isDarkMode) {
                        colorResource(R.color.tickets_neptune)
                    } else {
                        colorResource(R.color.white)
                    }
                )
            }
        },
        containerColor = containerColor,
        contentColor = contentColor
    ) {
        Text(text = stringResource(R.string.tickets_transfer_in_app_message))
    }
}
