/*
 * Composable content taking a PaddingValues argument that emits one layout node padded by that
 * value and, inside it, calls a_2.c with the stored strings and the items entry picked by the
 * shared k1_2 state. The index is read from state.m() on each executed run, so the state's current
 * value decides which entry a_2.c receives. The node steps must run in order: start the reusable
 * node, create or reuse it, set its properties, emit the content, then end the node.
 */
package app.di5;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.tooling.PreviewActivity;

import app.di5.a_2;

import androidx.compose.ui.layout.MeasurePolicy;

import app.ui.layout.x1_2;
import androidx.compose.foundation.layout.PaddingValues;

import q1.k1_2;

import kotlin.Unit;

public final class ScaffoldContentLambda implements kotlin.jvm.functions.Function3 {
    public final String first;
    public final String second;
    public final Object[] items;
    public final k1_2 state;

    public ScaffoldContentLambda(String first, String second, Object[] items, k1_2 state) {
        this.first = first;
        this.second = second;
        this.items = items;
        this.state = state;
    }

    @Override
    public final Object invoke(
            Object padding,
            Object composer,
            Object changed) {

        PaddingValues contentPadding = (PaddingValues) padding;

        androidx.compose.runtime.Composer composerImpl =
                (androidx.compose.runtime.Composer) composer;

        int flags = (Integer) changed;

        int ignored = PreviewActivity.b;

        // Bits 1 and 2 describe the padding argument; when the caller left both clear,
        // composer.changed decides, adding 4 if the padding differs from last time and 2 if it is
        // the same.
        if ((flags & 6) == 0) {
            int mask = composerImpl.changed(contentPadding) ? 4 : 2;
            flags |= mask;
        }

        // Mask 0x13 keeps bits 0, 1 and 4. Entering with flags 16 and unchanged padding gives 18,
        // so the argument is false and the body may be skipped; changed padding gives 20, masked
        // to 16, so it runs.
        if (composerImpl.shouldExecute((flags & 0x13) != 18, flags & 1)) {

            androidx.compose.ui.Modifier baseModifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier paddedModifier = x1_2.e(baseModifier, contentPadding);

            MeasurePolicy policy = n0.j_2.d(
                    androidx.compose.ui.Alignment.a_2.a,
                    false
            );

            // Long.hashCode folds the 64-bit key as the XOR of its high and low 32 bits; e.g.
            // 0x100000002 gives 1 ^ 2 = 3.
            int hashCode = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();

            androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            g3.e_2.P.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();

            // No node can be emitted without an applier; invalidApplier throws, and throw null
            // only ends the branch.
            if (composerImpl.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }

            // emit the layout node that hosts the selected parameter's content
            composerImpl.startReusableNode();

            // While inserting, a new node is built from the ComposeUiNode constructor; otherwise
            // the existing node at this position is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }

            app.compat.NodeUpdater.set(composerImpl, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
            app.compat.NodeUpdater.set(composerImpl, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            app.compat.NodeUpdater.setInt(composerImpl, hashCode, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            app.compat.NodeUpdater.reconcile(composerImpl, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            app.compat.NodeUpdater.set(composerImpl, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), materializedModifier);

            // state.m() must lie in 0 to items.length - 1, or items[index] throws
            // ArrayIndexOutOfBoundsException.
            int index = state.m();

            a_2.c(first,
                    second,
                    composerImpl,
                    items[index]);

            // Closes the node opened by startReusableNode; the two calls must pair on this path.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
