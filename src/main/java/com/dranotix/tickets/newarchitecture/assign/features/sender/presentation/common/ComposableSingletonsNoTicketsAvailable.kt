/*
 * Supplies the body of a column-scoped card: one row node holding the unavailable drawable and the
 * no-tickets-available text. The lambda emits that node itself rather than through a layout call,
 * so the steps run in a fixed order: build the modifier and measure policy, read the composite key
 * hash and local map, start a reusable node, create or reuse it, write the policy, locals, hash
 * and modifier into it, emit the children, then end the node.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import app.serialization.i_2
import android.graphics.Color
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import e3.j_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import comparators.e_2
import app.dispatch6.c1_2
import lc0.i0_2
import app.ui.layout.g2_2
import app.ui.layout.i1_2
import androidx.compose.foundation.layout.ColumnScope
import app.ui.layout.x1_2
import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2
internal val noTicketsAvailableCardContent: (ColumnScope, Composer, Int) -> Unit = i_2(
    1830053585, false,
    { _: ColumnScope, composer: Composer, changed: Int ->
        // Nothing changed and the composer allows skipping: keep the previous content.
        if ((changed and 0x11) == 16 && composer.l()) {
            composer.skipToGroupEnd()
        } else {
            val padding = 16f
            val modifier = Modifier.Companion
            val rowModifier = b_2.d(x1_2.f(modifier, padding), 1.0f)
            val measurePolicy = g2_2.a(n0.b_2.a, Alignment.a_2.k, composer, 48)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.materializeModifier(composer, rowModifier)
            val nodeFactory = e_2.a_2.b_5
            // Emitting a node needs an applier; with none, invalidApplier is called and a
            // NullPointerException is thrown, so control never reaches startReusableNode.
            if (composer.applier == null) {
                androidx.compose.runtime.invalidApplier()
                throw NullPointerException()
            }
            // Emits the row node holding the icon and the message.
            composer.startReusableNode()
            // On the first composition the node is built from nodeFactory; on later ones the
            // existing node is reused, and the setter calls below run against it.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // These writes must come after createNode or useNode and before the children, because
            // they target the node that was just started.
            app.compat.NodeUpdater.set(composer, e_2.a_2.g_4, measurePolicy)
            app.compat.NodeUpdater.set(composer, e_2.a_2.f_4, localMap)
            app.compat.NodeUpdater.setInt(composer, compositeKeyHash, e_2.a_2.j)
            app.compat.NodeUpdater.reconcile(composer, e_2.a_2.k)
            app.compat.NodeUpdater.set(composer, e_2.a_2.d_4, materializedModifier)
            c1_2.a(
                m3.c_2.a(R.drawable.unavailable, composer, 0), "", b_2.j(modifier, 24f), null, j_2.a_2.a,
                0.0f, null, composer, 25016, 104
            )
            yk.b_2.c(composer, b_2.n(modifier, 8f))
            val text = i0_2.n(composer, R.string.tickets_assign_no_tickets_available)
            val style = (composer.consume(wa_2.a) as Typography).i
            val textColor = pq.e_2.b(Color.parseColor("#121212"))
            if (!(1.0f > 0.0)) {
                o0.a_2.a("invalid weight; must be greater than zero")
            }
            y9_2.b(
                text, i1_2(1.0f, true), textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65528
            )
            // Closes the node opened by startReusableNode; the two calls must stay paired or the
            // composer's groups go out of step.
            composer.endNode()
        }
    }
)
