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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account2.AccountCard
import app.lambdas.localLocalization
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetParameters
import strings.resolve
import styles.WidgetTextStyles

/**
 * The account card and the button label always show. Name and email show only when accountInfo is
 * non-null, so a logged-out state gets just the card and the button.
 */
@Composable
fun AccountSummaryWidget(
    accountInfo: AccountProvider.AccountInfo?,
    parameters: AccountSummaryWidgetParameters,
    onSummaryClick: () -> Unit,
    modifier: Modifier,
) {
    // A color key missing from the palette falls back to Color.Unspecified, which leaves the
    // default color in place.
    val colors = ColorPalettes.accountSummary
    val textStyles = WidgetTextStyles.accountSummary
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.color("background") { Color.Unspecified }),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AccountCard(
            accountInfo,
            colors.color("initials") { Color.Unspecified },
        )
        // Null accountInfo skips both text rows. No placeholder text is shown.
        if (accountInfo != null) {
            val info = accountInfo.info
            // Missing name parts are shown as "null", like plain string concatenation does
            val name = "${info["firstName"] as String?} ${info["lastName"] as String?}"
            val titleColor = colors.color("title") { Color.Unspecified }
            val titleStyle = textStyles.textStyle("title", TextStyles.TextStyleSizes.titleL)
            Text(
                text = name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp),
                color = titleColor,
                textAlign = TextAlign.Center,
                style = titleStyle,
            )
            // A missing email becomes the text "null", because toString on a null value returns
            // "null".
            val email = info["email"].toString()
            val subtitleColor = colors.color("subtitle") { Color.Unspecified }
            val subtitleStyle = textStyles.textStyle("subtitle", TextStyles.TextStyleSizes.bodyM)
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

        // The label is looked up through the current localization on each recomposition, so it
        // follows language changes.
        val label = localLocalization.current.resolve(parameters.button.localizationId)
        val labelColor = colors.button.resolveColor("label") { Color.Unspecified }
        val labelStyle = textStyles.button.resolveTextStyle("label", TextStyles.TextStyleSizes.bodyM)
        // Only the label text is clickable. The card and the name rows do not react to taps.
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
