/*
 * Shows the label inside the pending-installments outlined button. The label text comes from the
 * go_to_installments string, read through i0_2.n. It is handed to y9_2.b together with colour c
 * from AssignTheme.getColors, FontWeight.y and the h style of the Typography taken from wa_2.a.
 */
package com.dranotix.tickets.event_tickets.installments

import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

import lc0.i0_2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2

import androidx.compose.ui.text.font.FontWeight
internal object PendingInstallmentsButtonLambda : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(outlinedButtonScope: RowScope, composer: Composer, changed: Int) {
        // The lambda returns early through skipToGroupEnd only when the changed bits masked with
        // 0x11 equal 16 and composer.l() is true. Otherwise the label is emitted again.
        if ((changed and 0x11) == 16 && composer.l()) {
            composer.skipToGroupEnd()
            return
        }
        y9_2.b(
            i0_2.n(composer, R.string.go_to_installments),
            null,
            AssignTheme.getColors(composer, 6).c,
            0L,
            null,
            FontWeight.y,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            (composer.consume(wa_2.a) as Typography).h,
            composer,
            196608,
            0,
            65498
        )
    }
}
