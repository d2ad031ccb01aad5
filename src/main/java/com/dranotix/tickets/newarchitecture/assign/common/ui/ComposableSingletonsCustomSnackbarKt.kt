/*
 * Holds one cached composable lambda that passes a string read from its g7_2 argument to
 * CustomSnackbar, skipping the group when the flag check and composer.l() allow.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import app.serialization.i_2
import androidx.compose.runtime.Composer
import app.ui.compose.g7_2

object ComposableSingletonsCustomSnackbarKt {
    // Snackbar slot content: shows the message of the current snackbar data
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1 = i_2(-1967137008, false, { snackbarData: g7_2, composer: Composer, changed: Int ->
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(snackbarData)) 4 else 2)
        }

        // 18 needs bit 4 set, and with changed 0 dirty is only 2 or 4, so the snackbar is then
        // always drawn.
        if ((dirty and 19) == 18 && composer.l()) {
            composer.skipToGroupEnd()
        } else {
            CustomSnackbar(snackbarData.a().a(), null, composer, 0, 2)
        }
    }) as (g7_2, Composer, Int) -> Unit
}
