/*
 * Defines reusable Compose text content as top-level lambda values, so screens can pass the same
 * pieces into slots. It provides two localized OK button labels, a generic error message and a 16
 * sp link-accounts label.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dranotix.authenticationsdk.R

/**
 * The RowScope receiver lets this be passed straight into the content slot of a Material button.
 */
internal val genericErrorOkButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ok))
}

internal val genericErrorMessageText: @Composable () -> Unit = {
    Text(stringResource(R.string.generic_error_message))
}

internal val okButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ok))
}

internal val linkAccountsButtonText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.link_accounts),
        fontSize = 16.sp,
    )
}
