/*
 * Draws a floating, pill-shaped action bar and reports each tap to one callback as an OrderAction.
 * FloatingActionBar wraps everything in a shadowed, rounded Row and chooses the contents from the
 * state variant. The Manage variant gives one wide button. The TransferSellUpgrade variant gives
 * up to three buttons in a fixed order, with thin dividers between neighbours that are both
 * visible and enabled. Every button is drawn by FloatingActionBarItem, whose enabled flag picks
 * its background, icon tint and label colours. The preview functions below render the visibility
 * and enabled combinations.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconData
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconWithData
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Entry point of the bar. The Row gets IntrinsicSize.Min for both width and height. Its height is
 * therefore the tallest item's height, which gives each VerticalDivider's fill-height a bounded
 * size. Its width comes from the content rather than the parent, so the weight(1f) items split
 * that intrinsic width evenly. With three items, each gets roughly the widest item's natural
 * width.
 */
@Composable
fun FloatingActionBar(
    floatingActionBarState: FloatingActionBarState,
    onClickOrderAction: (OrderAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A 64dp corner radius. RoundedCornerShape clamps it to half of the bar's height, so both ends
    // of a bar shorter than 128dp come out as full semicircles.
    val shape: Dp = 64.dp
    // The caller's modifier goes first, so its own padding or offset sits outside the shadow.
    // Modifier.shadow clips by default when the elevation is above zero, so the items' rectangular
    // backgrounds are cut to the rounded shape. The background uses the same shape so that it
    // matches the shadow.
    val shadowModifier = modifier
        .shadow(8.dp, RoundedCornerShape(shape))
        .background(TicketsSDKTheme.colors.forceDark().onSurface, RoundedCornerShape(shape))
        .width(IntrinsicSize.Min)
        .height(IntrinsicSize.Min)

    Row(modifier = shadowModifier) {
        // Only these two state variants are handled. Each one delegates to a RowScope helper so
        // that its items can use Modifier.weight.
        when (floatingActionBarState) {
            is FloatingActionBarState.Manage -> {
                ManageTicketsButton(
                    manage = floatingActionBarState,
                    onClick = onClickOrderAction
                )
            }
            is FloatingActionBarState.TransferSellUpgrade -> {
                SellTransferUpgradeBar(
                    upgrade = floatingActionBarState,
                    onClick = onClickOrderAction
                )
            }
        }
    }
}

/**
 * Renders the single Manage button. It reads only manage.manage.enabled, so in a Manage state the
 * button is drawn whichever value the visible flag holds.
 */
@Composable
private fun RowScope.ManageTicketsButton(
    manage: FloatingActionBarState.Manage,
    onClick: (OrderAction) -> Unit,
) {
    // Both horizontal sides get xlarge padding, wider than the three-button layout, because this
    // item fills the whole pill on its own.
    FloatingActionBarItem(
        leadingIcon = IconData(main = { Icons.getPair() }, contentDescription = null),
        text = stringResource(R.string.orders_screen_floating_action_bar_manage_label),
        enabled = manage.manage.enabled,
        onClick = { onClick(OrderAction.Manage) },
        padding = PaddingValues(
            start = TicketsSDKTheme.spacings.xlarge,
            top = TicketsSDKTheme.spacings.small,
            end = TicketsSDKTheme.spacings.xlarge,
            bottom = TicketsSDKTheme.spacings.small
        ),
        modifier = Modifier.weight(1f)
    )
}

/**
 * Emits Transfer, Sell and Upgrade in that order, each only when its visible flag is set. The
 * outer padding is large and the inner padding is medium: Transfer starts with large, Upgrade ends
 * with large, and Sell has medium on both sides. These paddings are fixed per button, so when
 * Transfer is hidden, Sell's leading padding at the bar's edge stays medium.
 */
@Composable
private fun RowScope.SellTransferUpgradeBar(
    upgrade: FloatingActionBarState.TransferSellUpgrade,
    onClick: (OrderAction) -> Unit,
) {
    // The theme spacings are read once here and shared by the three PaddingValues below.
    val small = TicketsSDKTheme.spacings.small
    val large = TicketsSDKTheme.spacings.large
    val medium = TicketsSDKTheme.spacings.medium

    // Transfer taps are reported as OrderAction.Transfer. Its enabled flag affects only the item's
    // colours.
    if (upgrade.transfer.visible) {
        FloatingActionBarItem(
            leadingIcon = IconData(main = { Icons.getTransfer() }, contentDescription = null),
            text = stringResource(R.string.orders_screen_floating_action_bar_transfer_label),
            enabled = upgrade.transfer.enabled,
            onClick = { onClick(OrderAction.Transfer) },
            padding = PaddingValues(
                start = large,
                top = small,
                end = medium,
                bottom = small
            ),
            modifier = Modifier.weight(1f)
        )
    }
    // Divider between transfer and sell when both are visible and enabled
    if (upgrade.sell.enabled && upgrade.transfer.enabled && upgrade.sell.visible && upgrade.transfer.visible) {
        // Both neighbours must be visible and enabled for this divider to appear. For example,
        // with Transfer visible but disabled and Sell enabled, no line is drawn between them. The
        // colour comes from the light palette whatever the system theme is.
        val dividerColor = TicketsSDKTheme.colors.forceLight().outlineVariant
        VerticalDivider(
            modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.large),
            thickness = 1.dp,
            color = dividerColor
        )
    }
    // Sell sits in the middle slot, so it keeps medium padding on both sides.
    if (upgrade.sell.visible) {
        FloatingActionBarItem(
            leadingIcon = IconData(main = { Icons.getResale() }, contentDescription = null),
            text = stringResource(R.string.orders_screen_floating_action_bar_sell_label),
            enabled = upgrade.sell.enabled,
            onClick = { onClick(OrderAction.Sell) },
            padding = PaddingValues(
                start = medium,
                top = small,
                end = medium,
                bottom = small
            ),
            modifier = Modifier.weight(1f)
        )
    }
    // Divider before upgrade, next to sell or, when sell is hidden, next to transfer
    if (upgrade.sell.enabled && upgrade.upgrade.enabled && upgrade.sell.visible && upgrade.upgrade.visible ||
        upgrade.transfer.enabled && upgrade.upgrade.enabled && upgrade.transfer.visible &&
        upgrade.upgrade.visible && !upgrade.sell.visible
    ) {
        val dividerColor = TicketsSDKTheme.colors.forceLight().outlineVariant
        VerticalDivider(
            modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.large),
            thickness = 1.dp,
            color = dividerColor
        )
    }
    // Upgrade is the last slot, so its trailing padding is large to match the rounded end. Taps
    // are reported as OrderAction.Upgrade.
    if (upgrade.upgrade.visible) {
        FloatingActionBarItem(
            leadingIcon = IconData(main = { Icons.getUpgrade() }, contentDescription = null),
            text = stringResource(R.string.orders_screen_floating_action_bar_upgrade_label),
            enabled = upgrade.upgrade.enabled,
            onClick = { onClick(OrderAction.Upgrade) },
            padding = PaddingValues(
                start = medium,
                top = small,
                end = large,
                bottom = small
            ),
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * A single button: a weighted Box with a centred icon above a label. The enabled flag picks the
 * colours for the background, the icon tint and the text. The caller passes the padding, which
 * lets the first and last buttons keep a wider gap from the rounded ends.
 */
@Composable
private fun FloatingActionBarItem(
    leadingIcon: IconData,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    padding: PaddingValues,
    modifier: Modifier = Modifier
) {
    // A fixed light-grey literal, not a theme colour, so the disabled background is the same in
    // every theme.
    val disabledButtonColor = Color(0xFFF6F6F6)
    // The disabled icon tint comes from the dark palette's secondary colour, while the disabled
    // label uses the light palette's secondary colour just below.
    val disabledIconColor = TicketsSDKTheme.colors.forceDark().secondary
    val disabledColor = TicketsSDKTheme.colors.forceLight().secondary

    // The Box sizes itself to its content's maximum intrinsic size. This gives the inner Column's
    // fillMaxSize a definite area to centre in, inside the width that the Row's weight assigns.
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(
                if (enabled) {
                    // The enabled background is the light palette's surface colour, kept the same
                    // regardless of the system theme.
                    TicketsSDKTheme.colors.forceLight().surface
                } else {
                    disabledButtonColor
                }
            )
            .height(IntrinsicSize.Max)
            .width(IntrinsicSize.Max)
    ) {
        // Padding is applied before fillMaxSize, so the padding stays inside the Box. The centred
        // arrangement keeps the icon and label stacked in the middle of the weighted slot.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caller's IconData is copied with its tint replaced, so the enabled state
            // controls the tint whatever tint the caller supplied. The icon is fixed at 20dp.
            IconWithData(
                iconData = leadingIcon.copy(
                    tint = {
                        if (enabled) {
                            TicketsSDKTheme.colors.forceDark().primary
                        } else {
                            disabledIconColor
                        }
                    }
                ),
                modifier = Modifier.size(20.dp)
            )

            // Enabled labels use the dark palette's inverseOnSurface colour, which is chosen to
            // stand out on the light surface background set above.
            val iconTextColor = if (enabled) {
                TicketsSDKTheme.colors.forceDark().inverseOnSurface
            } else {
                disabledColor
            }

            // A small top padding separates the label from the icon. The label style is the
            // theme's labelSmall.
            Text(
                text = text,
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xxsmall),
                color = iconTextColor,
                style = TicketsSDKTheme.typography.labelSmall
            )
        }
    }
}


/**
 * Each preview wraps the bar in TicketsSDKTheme and passes a no-op callback. This one shows the
 * single enabled Manage button with xlarge side padding.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarManageTicketsPreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.Manage(manage = FloatingActionBarState.ButtonState(visible = true, enabled = true)),
            onClickOrderAction = { }
        )
    }
}

/**
 * Shows the Manage button with the grey disabled background and the secondary icon and label
 * colours.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarManageTicketsDisabledPreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.Manage(
                manage = FloatingActionBarState.ButtonState(
                    visible = true,
                    enabled = false
                )
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * All three buttons are visible and enabled, so both dividers are drawn: one between Transfer and
 * Sell, one between Sell and Upgrade.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarSellTransferUpgradePreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * The state and the Preview annotation are identical to the preview above, and nothing here
 * changes the theme. With the colours forced to light or dark inside the bar, the output matches
 * the preview above.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarSellTransferUpgradeDarkModePreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * All three buttons are disabled, so both divider conditions fail and the three grey items sit
 * directly next to each other.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarSellTransferUpgradeDisabledPreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = false)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * Transfer is disabled, which removes the first divider. Sell and Upgrade are both enabled, so the
 * second divider stays.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarSellTransferUpgradeTransferDisabledPreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * Sell is visible but disabled, so the first divider fails. The second also fails: its first
 * alternative needs Sell enabled, and its second needs Sell hidden. No divider is drawn.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarSellTransferUpgradeSellDisabledPreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = false),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * Upgrade is disabled, so only the divider between Transfer and Sell appears.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarSellTransferUpgradeUpgradeDisabledPreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = false)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * Transfer is hidden, so Sell starts at the left edge with medium padding and one divider
 * separates Sell from Upgrade.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarTransferNotVisiblePreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * Sell is hidden, so the second alternative of the upgrade-divider condition applies and a single
 * line is drawn between Transfer and Upgrade.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarSellNotVisiblePreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * Upgrade is hidden, so only the first divider is drawn. Sell ends the bar with medium rather than
 * large trailing padding.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarUpgradeNotVisiblePreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = false, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * No button is visible, so the Row has no children. Its min intrinsic size is then zero and the
 * bar collapses.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarNonVisiblePreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = false, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * Only Transfer is shown, with no dividers. Its padding is large on the left and medium on the
 * right.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarOnlyTransferVisiblePreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = false, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * Only Sell is shown, with no dividers and medium padding on both sides.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarOnlySellVisiblePreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = true, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = false, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}

/**
 * Only Upgrade is shown, with no dividers. Its padding is medium on the left and large on the
 * right.
 */
@Preview(showBackground = false)
@Composable
fun FloatingActionBarOnlyUpgradeVisiblePreview() {
    TicketsSDKTheme {
        FloatingActionBar(
            floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
                transfer = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                sell = FloatingActionBarState.ButtonState(visible = false, enabled = true),
                upgrade = FloatingActionBarState.ButtonState(visible = true, enabled = true)
            ),
            onClickOrderAction = { }
        )
    }
}
