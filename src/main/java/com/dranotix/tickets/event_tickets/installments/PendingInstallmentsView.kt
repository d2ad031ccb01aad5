package com.dranotix.tickets.event_tickets.installments

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import comparators.e_2

import lc0.i0_2

import app.ui.layout.s_2
import app.ui.layout.x1_2

import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2

import androidx.compose.ui.text.font.FontWeight
/**
 * Column holding a title, a warning text and a full-width outlined button that calls
 * onInstallmentsClicked.
 */
fun PendingInstallmentsView(onInstallmentsClicked: () -> Unit, composer: Composer, changed: Int) {
    var changed1: Int
    val restart = composer.k(-802866168)
    // When the caller leaves bits 6 of changed at zero, they are filled in here: 4 or 2, depending
    // on restart.H(onInstallmentsClicked).
    changed1 = if ((changed and 6) == 0) {
        (if (restart.H(onInstallmentsClicked)) 4 else 2) or changed
    } else {
        changed
    }
    // Reached only when those bits equal 2 and restart.l() holds; then the whole column is
    // skipped.
    if ((changed1 and 3) == 2 && restart.l()) {
        restart.O()
    } else {
        val modifier = x1_2.f(b_2.d(Modifier.Companion, 1.0f), 16f)
        val measurePolicy = s_2.a(n0.b_2.c, Alignment.a_2.n, restart, 48)
        val hashCode = restart.q().hashCode()
        val currentCompositionLocalMap = restart.s()
        val materializedModifier = androidx.compose.ui.materializeModifier(restart, modifier)
        val nodeFactory = e_2.a_2.b_5
        // A null restart.n() stops composition here with a NullPointerException before any node is
        // opened.
        if (restart.n() == null) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        // Create or reuse the column node, then apply its policy, locals, key hash and modifier
        restart.L()
        if (restart.i()) {
            restart.N(nodeFactory)
        } else {
            restart.t()
        }
        app.compat.NodeUpdater.set(restart, e_2.a_2.g_4, measurePolicy)
        app.compat.NodeUpdater.set(restart, e_2.a_2.f_4, currentCompositionLocalMap)
        app.compat.NodeUpdater.setInt(restart, hashCode, e_2.a_2.j)
        app.compat.NodeUpdater.reconcile(restart, e_2.a_2.k)
        app.compat.NodeUpdater.set(restart, e_2.a_2.d_4, materializedModifier)

        y9_2.b(
            i0_2.n(restart, R.string.payment_incomplete),
            null,
            0L,
            u_2.s(18),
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
            (restart.Y(wa_2.a) as Typography).f,
            restart,
            199680,
            0,
            65494
        )
        y9_2.b(
            i0_2.n(restart, R.string.installments_warning),
            x1_2.j(Modifier.Companion, 0f, 4f, 0f, 0f, 13),
            0L,
            u_2.s(14),
            null,
            null,
            null,
            0L,
            c4.h_2(3),
            0L,
            0,
            false,
            0,
            0,
            null,
            (restart.Y(wa_2.a) as Typography).j,
            restart,
            3120,
            0,
            65012
        )
        // (changed1 and 0xe) passes the callback's own bits on to the button, so its changed state
        // carries through; the click handler is passed straight through.
        n1.o0_2.b(
            onInstallmentsClicked,
            x1_2.j(b_2.d(Modifier.Companion, 1.0f), 0f, 16f, 0f, 0f, 13),
            false,
            androidx.compose.foundation.shape.RoundedCornerShape(4f),
            null,
            io.sentry.config.b_2.e(1, AssignTheme.getColors(restart, 6).c),
            null,
            PendingInstallmentsViewComposableSingletons.lambda1,
            restart,
            (changed1 and 0xe) or 0x30000030,
            436
        )
        restart.y()
    }
    // The restart lambda below reuses the original changed value, not changed1, with bit 1 set.
    val scope = restart.o()
    // Recompose with the same arguments when the scope is invalidated
    scope?.d = { recomposer: Composer, _: Int ->
        PendingInstallmentsView(onInstallmentsClicked, recomposer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    }
}
