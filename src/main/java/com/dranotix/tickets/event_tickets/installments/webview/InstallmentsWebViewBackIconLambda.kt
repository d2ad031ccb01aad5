/*
 * Draws the back icon for the installments web view. It builds a 24 by 24 arrow vector, stores it
 * in the static slot l1.d_2.a and passes it, with the back string, to c3_2.b. Calls after the
 * first find the slot filled and skip building the path.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import androidx.compose.runtime.Composer
import com.dranotix.tickets.R

import lc0.i0_2

import app.ui.compose.c3_2

import n2.h1_2
import androidx.compose.ui.graphics.Color
import t2.d_2
import t2.e_2
import t2.l_2

internal object InstallmentsWebViewBackIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Compose work is skipped only when the changed bits masked with 3 equal 2 and
        // composer.l() is true.
        if ((changed and 3) == 2 && composer.l()) {
            composer.skipToGroupEnd()
            return
        }
        // Build the back arrow vector once and cache it
        var vectorBuilder: d_2? = l1.d_2.a
        if (vectorBuilder == null) {
            val builder = d_2.a_2("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = l_2.a
            val fill = h1_2(Color.b)
            val path = e_2()
            // The calls below feed fixed coordinates into the path in order, starting at 20, 11.
            // Changing any value or the order of the calls reshapes the drawn arrow.
            path.g(20.0f, 11.0f)
            path.c(7.83f)
            path.f(5.59f, -5.59f)
            path.e(12.0f, 4.0f)
            path.f(-8.0f, 8.0f)
            path.f(8.0f, 8.0f)
            path.f(1.41f, -1.41f)
            path.e(7.83f, 13.0f)
            path.c(20.0f)
            path.j(-2.0f)
            path.a()
            d_2.a_2.a(builder, path.a, fill)
            val vectorBuilder2 = builder.b()
            l1.d_2.a = vectorBuilder2
            vectorBuilder = vectorBuilder2
        }
        c3_2.b(
            vectorBuilder,
            i0_2.n(composer, R.string.back),
            null,
            0L,
            composer,
            0,
            12
        )
    }
}
