/*
 * Draws a centered, full-width account summary column: an account card, then the account holder's
 * name and e-mail when account info is present, then a tappable button label. Colors come from the
 * account summary palette and text styles come from the account summary catalog, each looked up by
 * key. A tap on the label is handed back to the caller through onSummaryClick.
 */
package accountsummary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account2.AccountCard
import app.lambdas.localLocalization
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetParameters
import textstyles.TextStyleCatalog

@Composable
fun AccountSummaryWidget(
    accountInfo: AccountProvider.AccountInfo?,
    parameters: AccountSummaryWidgetParameters,
    onSummaryClick: () -> Unit,
    modifier: Modifier,
) {
    // A color key missing from the palette falls back to the theme's default for its part.
    val colors = ColorPalettes.accountSummary
    val textStyles = TextStyleCatalog.accountSummary
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.backgroundColorIn()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The card is drawn even when accountInfo is null, and its initials color defaults to the
        // theme's normal text color.
        AccountCard(
            accountInfo,
            colors.colorOf("initials") { ColorScope.defaultColors().text.normal },
        )
        // When accountInfo is null, the name and e-mail rows are skipped, so only the card and the
        // button are shown.
        if (accountInfo != null) {
            val info = accountInfo.info
            // A missing name part is left out
            val name = listOfNotNull(info["firstName"], info["lastName"]).joinToString(" ")
            val titleColor = colors.colorOf("title") { ColorScope.defaultColors().text.normal }
            val titleStyle = textStyles.composeTextStyle("title", TextStyles.TextStyleSizes.titleL)
            Text(
                text = name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp),
                color = titleColor,
                textAlign = TextAlign.Center,
                style = titleStyle,
            )
            val email = info["email"].toString()
            val subtitleColor = colors.colorOf("subtitle") { ColorScope.defaultColors().text.normal }
            val subtitleStyle = textStyles.composeTextStyle("subtitle", TextStyles.TextStyleSizes.bodyM)
            // The e-mail row sits 8 dp below the name rather than 16 dp, and it uses the bodyM
            // size where the title uses titleL.
            Text(
                text = email,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp),
                color = subtitleColor,
                textAlign = TextAlign.Center,
                style = subtitleStyle,
            )
        }

        val label = localLocalization.current.localizeOrKey(parameters.button.title)
        val labelColor = colors.button.colorOf("label") { ColorScope.defaultColors().text.highlight }
        val labelStyle = textStyles.composeTextStyle("button", TextStyles.TextStyleSizes.bodyM)
        // clickable comes after padding in the modifier chain, so only the area inside the 24 dp
        // side padding and 16 dp top padding reacts to taps. The label color defaults to the
        // highlight text color rather than the normal one.
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                .clickable { onSummaryClick() },
            color = labelColor,
            textAlign = TextAlign.Center,
            style = labelStyle,
        )
    }
}
