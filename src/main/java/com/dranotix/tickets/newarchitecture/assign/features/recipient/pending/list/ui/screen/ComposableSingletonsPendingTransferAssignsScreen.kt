/*
 * Holds two prebuilt composable lambdas for the pending transfers screen: a title text and a back
 * icon, both drawn in the theme's primary color.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import l1.e_2
import app.ui.compose.wa_2

object `ComposableSingletons$PendingTransferAssignsScreenKt` {

    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.pending_transfers),
            color = TicketsSDKTheme.colors.primary,
            style = wa_2.a.current.g,
        )
    }

    /**
     * "Back" is the icon's content description for accessibility, not visible text.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(e_2.a(), "Back", tint = TicketsSDKTheme.colors.primary)
    }
}
