package com.dranotix.tickets.newarchitecture.assign.common.ui

import app.serialization.i_2
import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import lc0.i0_2
import m3.c_2
import androidx.compose.foundation.layout.RowScope
import app.ui.compose.c3_2
import app.ui.compose.y9_2
import androidx.compose.ui.graphics.Color
object ComposableSingletonsRetryDialogKt {
    // Close icon
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1 = i_2(-2125730062, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.l()) {
            composer.skipToGroupEnd()
        } else {
            // The trailing 4 is bit 2, the slot of the third argument, which is passed as null.
            c3_2.a(c_2.a(R.drawable.ic_close, composer, 0), i0_2.n(composer, R.string.tickets_icon_close_description), null, Color.e, composer, 3080, 4)
        }
    }) as (Composer, Int) -> Unit

    // "Try again" button label
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2 = i_2(-693017439, false, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 17) == 16 && composer.l()) {
            composer.skipToGroupEnd()
        } else {
            // 131066 is bits 0-16 with bits 0 and 2 cleared. So only the text and Color.e are taken
            // as given, and every other argument falls back to its default.
            y9_2.b(i0_2.n(composer, R.string.tickets_tmx_error_view_button_try_again), null, Color.e, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
        }
    }) as (RowScope, Composer, Int) -> Unit
}
