package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.a_2
import app.ui.layout.j2_2
import app.ui.compose.va_2
import app.ui.compose.wa_2
import app.ui.compose.y9_2

// Extracted lambda from ConstraintLayoutContent
internal class ConfirmButtonContent(
    private val confirmButtonText: String
) : Function3<j2_2, a_2, Int, Unit> {
    /**
     * Content of the confirm button. When bits 0x11 equal 16 and skipping is allowed, the
     * previously composed label is kept.
     */
    override fun invoke(button: j2_2, composer: a_2, flags: Int) {
        if ((flags and 0x11) == 16 && composer.l()) {
            composer.O()
            return
        }
        val style = (composer.Y(wa_2.a) as va_2).h
        y9_2.b(confirmButtonText, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            style, composer, 0, 0, 65534)
    }
}
