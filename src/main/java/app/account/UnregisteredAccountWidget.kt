/*
 * Renders a full-width, horizontally centered column for an unregistered account: a tinted icon,
 * then an action button with a localized title, then a centered localized description. Every color
 * comes from the unregisteredAccount palette, looked up by key. Every text style comes from the
 * unregisteredAccount catalog at the bodyM size. The only behaviour is the button's click, which
 * calls the caller's callback.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import textstyles.TextStyleCatalog
import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters
import app.lambdas.localLocalization
import app.input.ActionButton
import app.account2.TintedIcon

/**
 * The caller's modifier is extended with fillMaxWidth and the palette background. The nested
 * button and description build their own modifiers from a fresh Modifier instead.
 */
@Composable
internal fun UnregisteredAccountContent(
    params: UnregisteredAccountWidgetParameters,
    unregisteredAccountClick: () -> Unit,
    modifier: Modifier,
) {
    // Each color lookup below falls back on the theme's default for its part when its key is
    // missing.
    val colors = ColorPalettes.unregisteredAccount
    // The button label and the description each look up their own key, "button" and "text", so
    // they can be styled apart.
    val textStyles = TextStyleCatalog.unregisteredAccount
    Column(
        modifier = modifier.fillMaxWidth().background(colors.backgroundColorIn()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TintedIcon(null, colors.colorOf("icon") { ColorScope.defaultColors().text.normal })
        // Colors are resolved before the click handler to keep the composition order
        ActionButton(
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.button.colorOf("background") { ColorScope.defaultColors().text.highlight }
            ),
            modifier = Modifier.fillMaxWidth().padding(start = 40.dp, top = 16.dp, end = 40.dp),
            onClick = { unregisteredAccountClick() },
            content = {
                Text(
                    text = localLocalization.current.localizeOrKey(params.button.title),
                    color = colors.button.colorOf("text") { ColorScope.defaultColors().content.background },
                    style = textStyles.composeTextStyle("button", TextStyleSizes.bodyM)
                )
            }
        )
        // Its 40dp side padding and 16dp top gap match the button's, so the two line up and the
        // description sits 16dp below the button.
        Text(
            text = localLocalization.current.localizeOrKey(params.description),
            color = colors.colorOf("text") { ColorScope.defaultColors().text.normal },
            style = textStyles.composeTextStyle("text", TextStyleSizes.bodyM),
            modifier = Modifier.fillMaxWidth().padding(start = 40.dp, top = 16.dp, end = 40.dp),
            textAlign = TextAlign.Center
        )
    }
}
