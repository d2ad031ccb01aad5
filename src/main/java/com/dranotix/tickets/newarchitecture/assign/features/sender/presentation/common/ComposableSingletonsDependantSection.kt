/*
 * Holds one row-scoped content lambda in a top-level val that emits the cancel string with a color
 * taken from AssignTheme.getColors and the h style of the Typography the composer consumes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import app.serialization.i_2
import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import lc0.i0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2

internal val cancelButtonContent: (RowScope, Composer, Int) -> Unit = i_2(
    1910284938, false,
    { _: RowScope, composer: Composer, changed: Int ->
        // Nothing changed and the composer allows skipping: keep the previous content.
        if ((changed and 0x11) == 16 && composer.l()) {
            composer.skipToGroupEnd()
        } else {
            // The text, color and style are read again on each run that does not skip; nothing is
            // kept between runs.
            val text = i0_2.n(composer, R.string.tickets_assign_cancel)
            // The consumed value is cast to Typography, so a value of any other type fails here
            // with ClassCastException.
            val style = (composer.consume(wa_2.a) as Typography).h
            y9_2.b(
                text, null, AssignTheme.getColors(composer, 6).c, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, style, composer, 0, 0, 65530
            )
        }
    }
)
