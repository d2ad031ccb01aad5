/*
 * Holds one row-scoped content lambda in a top-level val, created once through i_2 with a fixed
 * integer key, that emits content for the return-to-my-tickets string resource.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import app.serialization.i_2
import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import lc0.i0_2
import androidx.compose.foundation.layout.RowScope
import app.ui.compose.y9_2

internal val returnToMyTicketsButtonContent: (RowScope, Composer, Int) -> Unit = i_2(
    -1037370585, false,
    { _: RowScope, composer: Composer, changed: Int ->
        // Nothing changed and the composer allows skipping: keep the previous content.
        if ((changed and 0x11) == 16 && composer.l()) {
            // For changed = 0x10 the masked value is 16, so skipping is possible; for 0x11 it is
            // 17, and the else branch runs.
            composer.skipToGroupEnd()
        } else {
            y9_2.b(
                i0_2.n(composer, R.string.tickets_assign_return_to_my_tickets), null, 0L, 0L, null,
                null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        }
    }
)
