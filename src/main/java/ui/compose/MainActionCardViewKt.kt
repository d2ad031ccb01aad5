/*
 * Composable that draws the onboarding action card: a padded, centered column with an optional
 * full-width primary button and an optional text-style secondary button. A null label leaves its
 * button out. While isLoading is true, the primary button is disabled and drawn grey with white
 * text, and the secondary button is hidden. Other colors come from the onboarding palette, using
 * the fallback colors given in the lambdas.
 */
package ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.allevan.leapmobile.lorroren.color.ColorPalette

import typography.AppTypography

@Composable
fun MainActionCard(
	primaryLabel:     String?,
	onPrimaryClick:   () -> Unit,
	secondaryLabel:   String?,
	onSecondaryClick: () -> Unit,
	isLoading:        Boolean,
) {
	val colors     = ColorPalette.onboarding
	val typography = AppTypography.onboarding

	Column(
		modifier            = Modifier
			.padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 18.dp)
			.fillMaxWidth(1.0f),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// The loading colors below also apply to the disabled state, because enabled is tied to
		// isLoading.
		if (primaryLabel != null) {
			// Grey background while the action is running
			val background = if (isLoading) {
				Color(0xFFC2C2C2)
			} else {
				// The palette entry is looked up by key, and the lambda passes black as the
				// fallback.
				colors.actionCard.primaryButton.color("background") { Color.Black }
			}

			Button(
				onClick  = { onPrimaryClick() },
				modifier = Modifier.fillMaxWidth(1.0f),
				enabled  = !isLoading,
				colors   = ButtonDefaults.buttonColors(containerColor = background, disabledContainerColor = background),
			) {
				Text(
					text  = primaryLabel,
					style = typography.button,
					color = if (isLoading) Color.White else colors.actionCard.primaryButton.color("text") { Color.White },
				)
			}
		}

		// Hidden while loading, so the secondary action cannot be tapped while the primary one
		// runs.
		if (secondaryLabel != null && !isLoading) {
			// Gives this TextButton a default RippleConfiguration in place of any configuration
			// set by an enclosing provider.
			CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration()) {
				TextButton(onClick = onSecondaryClick) {
					Text(
						text  = secondaryLabel,
						style = typography.button,
						color = colors.actionCard.secondaryButton.color("text") { Color.Black },
					)
				}
			}
		}
	}
}
