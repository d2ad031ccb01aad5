/*
 * Holds two composable text lambdas: one shows the localized ok string, the other the generic
 * error message.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.authenticationsdk.R

object ComposableSingletonsSportXRLoginScreen {

    /**
     * Its RowScope receiver lets it fill a slot that expects RowScope content.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok)
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.generic_error_message)
        )
    }
}
