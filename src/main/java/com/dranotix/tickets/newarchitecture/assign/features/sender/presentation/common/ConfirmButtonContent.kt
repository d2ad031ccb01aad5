/*
 * Renders the confirm button's label. Unless the skip check passes, it reads the Typography
 * provided in the composition and passes its h style, together with the stored confirmButtonText,
 * to y9_2.b.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2

// Extracted lambda from ConstraintLayoutContent
internal class ConfirmButtonContent(
    private val confirmButtonText: String
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(button: RowScope, composer: Composer, flags: Int) {
        // Skipping needs both conditions: the masked flag bits must equal 16 and composer.l() must
        // return true. Otherwise the label is emitted again.
        if ((flags and 0x11) == 16 && composer.l()) {
            composer.skipToGroupEnd()
            return
        }
        val style = (composer.consume(wa_2.a) as Typography).h
        y9_2.b(confirmButtonText, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            style, composer, 0, 0, 65534)
    }
}
