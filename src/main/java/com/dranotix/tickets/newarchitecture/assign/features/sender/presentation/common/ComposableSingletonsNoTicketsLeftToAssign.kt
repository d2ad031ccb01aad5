/*
 * Supplies the body of a column-scoped card: one row node holding only the
 * no-tickets-left-to-assign text, in a color parsed from a hex string. Like the
 * no-tickets-available card, it emits the row node itself in a fixed order: build the modifier and
 * measure policy, read the key hash and local map, start a reusable node, create or reuse it,
 * write the policy, locals, hash and modifier into it, emit the text, then end the node.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import app.serialization.i_2
import android.graphics.Color
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import comparators.e_2
import lc0.i0_2
import app.ui.layout.g2_2
import app.ui.layout.i1_2
import androidx.compose.foundation.layout.ColumnScope
import app.ui.layout.x1_2
import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2
internal val noTicketsLeftToAssignCardContent: (ColumnScope, Composer, Int) -> Unit = i_2(
    1428364533, false,
    { _: ColumnScope, composer: Composer, changed: Int ->
        // Nothing changed and the composer allows skipping: keep the previous content.
        if ((changed and 0x11) == 16 && composer.l()) {
            composer.skipToGroupEnd()
        } else {
            val rowModifier = b_2.d(x1_2.f(Modifier.Companion, 16f), 1.0f)
            val measurePolicy = g2_2.a(n0.b_2.a, Alignment.a_2.k, composer, 48)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.materializeModifier(composer, rowModifier)
            val nodeFactory = e_2.a_2.b_5
            // Without an applier the node cannot be emitted, so the lambda throws before
            // startReusableNode and does not go on.
            if (composer.applier == null) {
                androidx.compose.runtime.invalidApplier()
                throw NullPointerException()
            }
            // Emits the row node holding the message.
            composer.startReusableNode()
            // createNode runs only while the composer is inserting; otherwise useNode keeps the
            // node from the earlier composition.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            app.compat.NodeUpdater.set(composer, e_2.a_2.g_4, measurePolicy)
            app.compat.NodeUpdater.set(composer, e_2.a_2.f_4, localMap)
            app.compat.NodeUpdater.setInt(composer, compositeKeyHash, e_2.a_2.j)
            app.compat.NodeUpdater.reconcile(composer, e_2.a_2.k)
            app.compat.NodeUpdater.set(composer, e_2.a_2.d_4, materializedModifier)
            val text = i0_2.n(composer, R.string.tickets_group_assign_no_tickets_left_assign)
            val style = (composer.consume(wa_2.a) as Typography).i
            val textColor = pq.e_2.b(Color.parseColor("#646464"))
            if (!(1.0f > 0.0)) {
                o0.a_2.a("invalid weight; must be greater than zero")
            }
            // Unlike the no-tickets-available text, this call also passes c4.h_2(3), and its final
            // integer is 65016 instead of 65528.
            y9_2.b(
                text, i1_2(1.0f, true), textColor, 0L, null, null, null, 0L, c4.h_2(3), 0L, 0, false, 0, 0, null,
                style, composer, 0, 0, 65016
            )
            // Closes the node opened by startReusableNode; the text emitted above becomes its
            // child.
            composer.endNode()
        }
    }
)
