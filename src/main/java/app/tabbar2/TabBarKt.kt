/*
 * Draws a single-row tab bar in Compose. TabBar lays out one equally weighted TabItem for each
 * entry in state.itemStates, and each item shows a tinted icon above a one-line label. Selection
 * sets both colour and text style: the accent colour and footnoteM style when selected, otherwise
 * the neutral colour and footnoteS. A click passes the item's own onClickAction to the caller's
 * callback. The semantics describe the bar to accessibility services as a 1-by-N collection, with
 * each tab's column index and selected state.
 */
@file:JvmName("TabBarKt")

package app.tabbar2

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabItemState
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import app.lambdas.FocusOnlyInteractionSource
import uikit.interactionEffect
import uikit.rememberIconPainter

/**
 * Every item gets the same weight, so the tabs split the width inside the 6 dp padding evenly;
 * with four tabs, each takes a quarter.
 */
@Composable
internal fun TabBar(
    state: TabBarState,
    onItemClick: (TabBarAction.TabSelected) -> Unit,
) = Row(
    modifier = Modifier
        .height(54.dp)
        .fillMaxWidth()
        .background(ColorPalettes.tabBar.backgroundColorIn())
        .padding(6.dp)
        .semantics {
            // Declares a single row with one column per tab, which matches the columnIndex that
            // each TabItem reports.
            collectionInfo = CollectionInfo(rowCount = 1, columnCount = state.itemStates.size)
        },
    horizontalArrangement = Arrangement.SpaceAround,
    verticalAlignment = Alignment.CenterVertically
) {
    // The list index becomes the item's column index, so the order of itemStates sets both the
    // on-screen order and the accessibility order.
    state.itemStates.forEachIndexed { idx, tabState ->
        TabItem(
            state = tabState,
            onClick = onItemClick,
            index = idx,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * The caller supplies the accessibility column index and the modifier; TabBar uses that modifier
 * to give every tab equal weight.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TabItem(
    state: TabItemState,
    onClick: (TabBarAction.TabSelected) -> Unit,
    index: Int,
    modifier: Modifier
) {
    val textStyles = TabBarStyle
    // The tab bar's own colours, else the theme's highlight and normal text colours.
    val accent = ColorPalettes.tabBar.colorOf("accent") { ColorScope.defaultColors().text.highlight }
    val neutral = ColorPalettes.tabBar.colorOf("neutral") { ColorScope.defaultColors().text.normal }

    // Both sources are remembered so they survive recomposition. The click uses the wrapper, while
    // interactionEffect and focusable use the source it wraps.
    val interactionSource = remember { MutableInteractionSource() }
    val focusInteractionSource = remember { FocusOnlyInteractionSource(interactionSource) }
    val icon = state.iconName
    val selected = state.isSelected
    val painter = rememberIconPainter(icon, true, true)
    val indication = LocalIndication.current

    Column(
        modifier = modifier
            .clickable(
                interactionSource = focusInteractionSource,
                indication = indication
            ) {
                // Sends the item's own action instead of its index, so the callback learns which
                // tab was tapped from the action itself.
                onClick(state.onClickAction)
            }
            .interactionEffect(interactionSource)
            .focusable(true, interactionSource)
            .semantics(mergeDescendants = true) {
                this.selected = state.isSelected
                collectionItemInfo = CollectionItemInfo(
                    rowIndex = 0,
                    rowSpan = 1,
                    columnIndex = index,
                    columnSpan = 1
                )
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The icon box takes whatever height the spacer and label leave, and the 26 dp icon is
        // centred in it.
        Box(modifier = Modifier.weight(1f)) {
            // The icon has no content description, and its tint follows the selected state.
            Image(
                painter = painter,
                contentDescription = null,
                colorFilter = ColorFilter.tint(if (selected) accent else neutral),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(26.dp)
            )
        }

        Spacer(Modifier.size(2.dp))

        Text(
            text = state.text,
            style = if (selected) {
                // Both styles are looked up in the tabBar scope: "selected" at footnoteM size for
                // the chosen tab, "normal" at footnoteS for the others.
                textStyles.composeTextStyle("selected", TextStyleSizes.footnoteM)
            } else {
                textStyles.composeTextStyle("normal", TextStyleSizes.footnoteS)
            },
            color = if (selected) accent else neutral,
            modifier = Modifier.semantics { invisibleToUser() },
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }

}

/** The tab labels' text styles, under the "tabBar" scope of the text-style overrides. */
private object TabBarStyle : StyleScope(null) {
    override val styleName: String = "tabBar"
}
