/*
 * Emits the installments web view title by passing the installments string to y9_2.b. Unlike the
 * button label, it supplies no colour, font weight or Typography style.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import androidx.compose.runtime.Composer
import com.dranotix.tickets.R

import lc0.i0_2

import app.ui.compose.y9_2

internal object InstallmentsWebViewTitleLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // As with the back icon, composition is skipped only when the masked bits equal 2 and
        // composer.l() is true.
        if ((changed and 3) == 2 && composer.l()) {
            composer.skipToGroupEnd()
            return
        }
        y9_2.b(
            i0_2.n(composer, R.string.installments),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            0L,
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
    }
}
