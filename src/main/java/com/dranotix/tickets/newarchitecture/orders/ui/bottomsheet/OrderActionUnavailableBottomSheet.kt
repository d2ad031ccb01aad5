/*
 * Shows a modal bottom sheet explaining that a chosen order action can't be performed. The action
 * picks a pair of header and description strings, and for Manage the pair is null, so the
 * composable emits nothing. If a client configuration carries support contact details, they are
 * joined into one string and put into a contact-support message that replaces the generic
 * description. Closing is left to the caller through onDismiss, and the private previews render
 * each action with no configuration.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The caller controls visibility: the sheet is drawn whenever this is composed with a supported
 * action, and it only reports dismissal, so the caller must stop composing it to hide it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderActionUnavailableBottomSheet(
    action: OrderAction,
    config: ClientConfig? = null,
    onDismiss: () -> Unit
) {

    // Manage has no unavailable message, so no sheet is shown for it
    val (actionHeader, actionDescription) = when (action) {
        OrderAction.Sell -> {
            Pair(
                stringResource(R.string.orders_screen_sell_unavailable_header),
                stringResource(R.string.orders_screen_sell_unavailable_description)
            )
        }

        OrderAction.Transfer -> {
            Pair(
                stringResource(R.string.orders_screen_transfer_unavailable_header),
                stringResource(R.string.orders_screen_transfer_unavailable_description)
            )
        }

        OrderAction.Upgrade -> {
            Pair(
                stringResource(R.string.orders_screen_upgrade_unavailable_header),
                stringResource(R.string.orders_screen_upgrade_unavailable_description)
            )
        }

        OrderAction.Manage -> {
            Pair(null, null)
        }
    }

    // Both values are null together only for Manage, and this check smart-casts them so they can
    // be passed to Text as non-null strings.
    if (actionHeader != null && actionDescription != null) {
        val clientSupportNameStr = config?.clientSupport?.name
        val clientSupportEmailStr = config?.clientSupport?.email
        val clientSupportPhoneStr = config?.clientSupport?.phone
        // Null parts are dropped before joining, so name "Support", email null and phone "123"
        // give "Support, 123". With no config or no client support, every part is null and contact
        // is an empty string.
        val contact =
            listOfNotNull(
                clientSupportNameStr,
                clientSupportEmailStr,
                clientSupportPhoneStr
            ).joinToString(", ")

        // Swiping the sheet down or tapping the scrim calls onDismiss, and no local state is reset
        // here.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            containerColor = TicketsSDKTheme.colors
                .surfaceContainerVariant,
            content = {

                Column(modifier = Modifier.fillMaxWidth(1f)) {
                    Text(
                        text = actionHeader,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = TicketsSDKTheme.typography.titleMedium
                    )

                    HorizontalDivider(
                        Modifier.padding(top = TicketsSDKTheme.spacings.small),
                        thickness = 2.dp,
                        color = TicketsSDKTheme.colors.surfaceVariant
                    )

                    Column(
                        modifier = Modifier.padding(
                            start = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.medium,
                            end = TicketsSDKTheme.spacings.medium
                        )
                    ) {
                        // A non-empty contact takes priority over the action's own description, so
                        // when support details exist every action shows the same contact text and
                        // its specific description is never displayed.
                        Text(
                            text = if (contact.isNotEmpty())
                                stringResource(
                                    R.string.orders_screen_contact_client_support_text,
                                    contact
                                ) else actionDescription,
                            modifier = Modifier.padding(top = TicketsSDKTheme.spacings.medium)
                        )
                    }

                    HorizontalDivider(
                        Modifier.padding(top = TicketsSDKTheme.spacings.xlarge),
                        thickness = 2.dp,
                        color = TicketsSDKTheme.colors.surfaceVariant
                    )
                }

            })
    }
}




@Composable
private fun OrderActionUnavailableBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Transfer,
            config = null,
            onDismiss = {}
        )
    }
}


/**
 * Each preview passes a null config, so previews show only the generic description and never the
 * contact-support message.
 */
@Composable
private fun SellOrderActionUnavailableBottomSheetPreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Sell,
            config = null,
            onDismiss = {}
        )
    }
}

@Composable
private fun TransferOrderActionUnavailableBottomSheetPreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Transfer,
            config = null,
            onDismiss = {}
        )
    }
}

@Composable
private fun UpgradeOrderActionUnavailableBottomSheetPreview() {
    TicketsSDKTheme {
        OrderActionUnavailableBottomSheet(
            action = OrderAction.Upgrade,
            config = null,
            onDismiss = {}
        )
    }
}
