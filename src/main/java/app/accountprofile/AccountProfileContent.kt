/*
 * Draws an account profile panel as a full-width column on the widget palette's background. An
 * account card comes first, then one label and value pair for each requested info entry. Labels
 * are localization keys shown translated, or as the raw key. Values are read from the account's
 * info by each entry's key. Colors and text styles are looked up by name in the widget's palette
 * and catalog.
 */
package app.accountprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.account2.AccountCard
import app.lambdas.localLocalization
import com.allevan.leapmobile.lorroren.color.ColorScope
import textstyles.TextStyleCatalog
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountProfileWidgetParameters

@Composable
internal fun AccountProfileContent(
    accountInfo: AccountProvider.AccountInfo?,
    infoToDisplay: List<AccountProfileWidgetParameters.Info>,
    modifier: Modifier
) {
    val colors = ColorPalettes.accountProfileWidget
    val styles = TextStyleCatalog.accountProfileWidget
    Column(
        modifier = modifier
            .fillMaxWidth(fraction = 1f)
            .background(colors.backgroundColorIn(), RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each colorOf lookup here is given a lambda that yields the default normal text color.
        AccountCard(accountInfo, colors.colorOf("initials") { ColorScope.defaultColors().text.normal })

        // With no entries, the 32dp gap and the inner column are skipped, so only the card is
        // drawn.
        if (infoToDisplay.isNotEmpty()) {
            Spacer(modifier = Modifier.height(32.dp))

            Column(modifier = Modifier
                .padding(horizontal = 24.dp)) {
                // The index is needed only to leave out the spacer after the last entry.
                infoToDisplay.forEachIndexed { index, info ->
                    Text(
                        text = localLocalization.current.localizeOrKey(info.label),
                        style = styles.composeTextStyle("label", TextStyleSizes.bodyXS),
                        color = colors.colorOf("label") { ColorScope.defaultColors().text.normal },
                        modifier = Modifier.fillMaxWidth(1f)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = accountInfo?.info?.get(info.key).orEmpty(),
                        style = styles.composeTextStyle("text", TextStyleSizes.headlineM),
                        color = colors.colorOf("text") { ColorScope.defaultColors().text.normal }
                    )
                    // Gaps of 16dp go only between entries; for example, three entries get two
                    // gaps.
                    if (index != infoToDisplay.lastIndex) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
