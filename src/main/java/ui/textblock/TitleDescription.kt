/*
 * Renders a TitleDescriptionItem as a padded, full-width column on the theme background: the
 * title, the description, then a button that calls onAction. Colors and text styles are looked up
 * by string keys in the standard theme, so the appearance depends on what the theme maps those
 * keys to.
 */
package ui.textblock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import ui.components.ActionButton
import ui.model.TitleDescriptionItem
import ui.theme.ThemeColors
import ui.theme.ThemeTextStyles

// Centered title and description above a full-width action button.
@Composable
fun TitleDescription(model: TitleDescriptionItem, onAction: () -> Unit) {
    // Each color lookup below passes a lambda that returns null, so no fallback color is supplied
    // from this call site.
    val colors = ThemeColors.standard
    val textStyles = ThemeTextStyles.standard
    Column(
        modifier = Modifier
            .background(colors.background())
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        // Filling the width makes TextAlign.Center center the text across the whole column, not
        // inside a box sized to the text.
        Text(
            text = model.title,
            style = textStyles.style("title", TextStyleSizes.titleL),
            color = colors.color("title") { null },
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // The color key here is "subtitle" while the style key is "description".
        Text(
            text = model.description,
            style = textStyles.style("description", TextStyleSizes.bodyM),
            color = colors.color("subtitle") { null },
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        // A 32dp gap before the button, against 24dp between the texts, sets the button apart from
        // the text.
        Spacer(Modifier.height(32.dp))
        // The container color comes from the theme's button group under "background"; the label
        // color is set separately on the inner Text.
        ActionButton(
            onClick = onAction,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.button.color("background") { null },
            ),
        ) {
            Text(
                text = model.buttonTitle,
                color = colors.color("button") { null },
                style = textStyles.style("button", TextStyleSizes.bodyM),
            )
        }
    }
}
