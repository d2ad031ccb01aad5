/*
 * Holds one composableLambdaInstance, created when the object initializes and then reused, that
 * renders the sign-out button's label inside a RowScope.
 */
package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dranotix.tickets.R
import lc0.i0_2
import app.ui.compose.y9_2

object ComposableSingletonsSuspendedAccount {
    // Content of the sign-out button
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -999620163, false
    ) { button: RowScope, composer: Composer, num: Int ->
        if ((num and 0x11) == 16 && composer.skipping) {
            // When the masked flags equal 16 and the composer is skipping, the group is skipped
            // instead of emitting the label again.
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        // Emits the label through y9_2.b, using the text resolved by i0_2.n from
        // R.string.suspended_account_sign_out_btn.
        y9_2.b(
            i0_2.n(composer, R.string.suspended_account_sign_out_btn),
            null,
            0,
            0,
            null,
            null,
            null,
            0,
            null,
            0,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            131070
        )
    } as Function3<RowScope, Composer, Int, Unit>
}
