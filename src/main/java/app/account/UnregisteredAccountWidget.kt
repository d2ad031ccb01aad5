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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import com.allevan.leapmobile.lorroren.color.ColorRegistry
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleToken
import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters
import app.lambdas.LocalLocalizer
import app.input.ActionButton
import app.consent.localize
import app.account2.TintedIcon

/**
 * Full-width column, centred horizontally: icon, then button, then description text.
 */
@Composable
internal fun UnregisteredAccountContent(
    params: UnregisteredAccountWidgetParameters,
    unregisteredAccountClick: () -> Unit,
    modifier: Modifier,
) {
    // Each color lookup below passes Color.Unspecified as the value to use when its key is
    // missing.
    val colors = ColorRegistry.unregisteredAccount
    val textStyles = TextStyles.unregisteredAccount
    Column(
        modifier = modifier.fillMaxWidth().background(colors.color("background") { Color.Unspecified }),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon tint comes from the "icon" key; the first argument is null.
        TintedIcon(null, colors.color("icon") { Color.Unspecified })
        // Colors are resolved before the click handler to keep the composition order
        ActionButton(
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.button.color("background") { Color.Unspecified }
            ),
            modifier = Modifier.fillMaxWidth().padding(start = 40.dp, top = 16.dp, end = 40.dp),
            onClick = { unregisteredAccountClick() },
            content = {
                Text(
                    text = localize(LocalLocalizer.current, params.buttonTitle),
                    color = colors.button.color("text") { Color.Unspecified },
                    style = textStyles.textStyle("button", TextStyleToken.Base.bodyM)
                )
            }
        )
        // The description has the same 40dp side insets and 16dp top gap as the button, and its
        // text is centred.
        Text(
            text = localize(LocalLocalizer.current, params.description),
            color = colors.color("text") { Color.Unspecified },
            style = textStyles.textStyle("text", TextStyleToken.Base.bodyM),
            modifier = Modifier.fillMaxWidth().padding(start = 40.dp, top = 16.dp, end = 40.dp),
            textAlign = TextAlign.Center
        )
    }
}
