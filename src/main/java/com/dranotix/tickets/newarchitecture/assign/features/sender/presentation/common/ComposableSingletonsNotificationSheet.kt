/*
 * Holds one row-scoped content lambda in a top-level val that emits content for the OK string
 * resource. It matches returnToMyTicketsButtonContent except for the string resource and the
 * integer key passed to i_2.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import app.serialization.i_2
import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import lc0.i0_2
import androidx.compose.foundation.layout.RowScope
import app.ui.compose.y9_2

internal val okButtonContent: (RowScope, Composer, Int) -> Unit = i_2(
    -1412166363, false,
    { _: RowScope, composer: Composer, changed: Int ->
        // Nothing changed and the composer allows skipping: keep the previous content.
        if ((changed and 0x11) == 16 && composer.l()) {
            composer.skipToGroupEnd()
        } else {
            // Every argument other than the string and the composer is left at zero, null or
            // false.
            y9_2.b(
                i0_2.n(composer, R.string.tickets_assign_ok), null, 0L, 0L, null, null, null, 0L,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }
)
