/*
 * Composed modifier that reads a Boolean from j0_2.i on the stored state. It picks a long colour
 * from the brush provider's i when that is true and from f when false. It then returns h0.l_2.b
 * applied to the incoming modifier with that colour and y0_2.a.
 */
package app.lambdas;

import n2.y0_2;

import app.storage3.j0_2;

public final class ToggledBrushModifier implements kotlin.jvm.functions.Function3 {
    public final l0.j_2 visibilityState;
    public final ds.b_2 brushProvider;

    public ToggledBrushModifier(l0.j_2 visibilityState, ds.b_2 brushProvider) {
        this.visibilityState = visibilityState;
        this.brushProvider = brushProvider;
    }

    //kotlin.jvm.functions.Function3
    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        androidx.compose.ui.Modifier composed = (androidx.compose.ui.Modifier) obj0;
        androidx.compose.runtime.Composer compose = (androidx.compose.runtime.Composer) obj1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(composed, "$this$composed");
        compose.startReplaceGroup(-444641641);
        Boolean visible = (Boolean) j0_2.i(this.visibilityState, compose, 0).getValue();
        long color;
        // Each branch opens a replace group with its own key, and the single endReplaceGroup after
        // the if closes whichever one was opened, so the two paths occupy separate groups.
        if (visible.booleanValue()) {
            compose.startReplaceGroup(-2098850946);
            color = this.brushProvider.i(compose);
        } else {
            compose.startReplaceGroup(-2098850051);
            color = this.brushProvider.f(compose);
        }
        compose.endReplaceGroup();
        androidx.compose.ui.Modifier p = h0.l_2.b(composed, color, y0_2.a);
        compose.endReplaceGroup();
        return p;
    }
}
