/*
 * Holds one cached composable lambda that emits a layout node by hand. It builds a modifier for a
 * 100-unit box with a rounded shape and takes a measure policy from j_2.d. It then starts a
 * reusable node, creates or reuses it, and sets the node's measure policy, composition locals, key
 * hash and modifier. Finally it emits z5_2.b as the only child before ending the node. The
 * startReusableNode and endNode calls must stay paired on every path that reaches them.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import app.serialization.i_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import comparators.e_2
import app.dispatch6.l_2
import app.ui.layout.j_2
import app.ui.compose.z5_2
import androidx.compose.ui.graphics.Color
object ComposableSingletonsProgressDialogKt {
    // Dialog content: a rounded box with a progress indicator inside
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1 = i_2(1556384946, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.l()) {
            composer.skipToGroupEnd()
        } else {
            val size = 100f
            val boxModifier = l_2.b(b_2.j(Modifier.Companion, size), Color.e, androidx.compose.foundation.shape.RoundedCornerShape(8f))
            val measurePolicy = j_2.d(Alignment.a_2.e, false)
            // The key hash, local map and materialized modifier are read before the node is
            // started, so they reflect this group's position.
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.materializeModifier(composer, boxModifier)
            val constructor = e_2.a_2.b_5
            // Emitting a node requires an applier, so invalidApplier is called when none is
            // attached.
            if (composer.applier == null) {
                androidx.compose.runtime.invalidApplier()
            }

            // Emit the layout node and apply its properties
            composer.startReusableNode()
            // While inserting, a fresh node is built from the constructor; on recomposition the
            // node already in place is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            app.compat.NodeUpdater.set(composer, e_2.a_2.g_4, measurePolicy)
            app.compat.NodeUpdater.set(composer, e_2.a_2.f_4, localMap)
            app.compat.NodeUpdater.setInt(composer, compositeKeyHash, e_2.a_2.j)
            app.compat.NodeUpdater.reconcile(composer, e_2.a_2.k)
            app.compat.NodeUpdater.set(composer, e_2.a_2.d_4, materializedModifier)
            z5_2.b(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
            composer.endNode()
        }
    }) as (Composer, Int) -> Unit
}
