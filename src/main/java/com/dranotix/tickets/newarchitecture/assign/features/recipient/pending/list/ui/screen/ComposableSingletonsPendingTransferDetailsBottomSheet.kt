package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

object `ComposableSingletons$PendingTransferDetailsBottomSheetKt` {

    /**
     * The RowScope receiver fits a button's content slot. This label declines, and lambda_2 is the
     * accept label.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.tickets_assign_not_now))
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.accept_tickets))
    }
}
