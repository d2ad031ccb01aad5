/*
 * Draws a full-screen grey panel holding a rounded card with a centred prompt and one "Modern
 * Accounts" button. The caller supplies the click handler and chooses the button colours through
 * isCustomColor. The preview wraps the screen in AuthenticationTheme and leaves both parameters at
 * their defaults, so it shows default button colours and a button that does nothing.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.internal.ui.theme.Blue700
import com.dranotix.authenticationsdk.internal.ui.theme.Grey200

@Composable
fun LegacyModernAccountsScreen(
    isCustomColor: Boolean = true,
    onClick: () -> Unit = {}
) {
    Surface {
        // Padding comes after background in the modifier chain, so the grey fills the whole screen
        // while the card is inset 48dp at top and bottom and 32dp at the sides.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Grey200, RectangleShape)
                .padding(
                    vertical = 48.dp,
                    horizontal = 32.dp
                )
        ) {
            Card(shape = RoundedCornerShape(8.dp)) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The prompt comes from a string resource and so follows the device locale,
                    // while the button label below is a fixed literal.
                    Text(
                        text = stringResource(R.string.sign_in_host_modern_accounts),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(Modifier.height(32.dp))
                    // True keeps the active MaterialTheme's default button colours; false forces a
                    // Blue700 background with a white label, whatever the theme.
                    val textColor =
                        if (isCustomColor) ButtonDefaults.buttonColors() else ButtonDefaults.buttonColors(
                            backgroundColor = Blue700,
                            contentColor = Color.White
                        )
                    Button(
                        onClick = { onClick() },
                        colors = textColor
                    ) { Text(text = "Modern Accounts") }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewScreen() {
    AuthenticationTheme {
        LegacyModernAccountsScreen()
    }
}
