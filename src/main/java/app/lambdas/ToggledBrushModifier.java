package app.lambdas;

import n2.y0_2;

import app.storage3.j0_2;

/**
 * Modifier whose colour comes from brushProvider.i when the observed state is true and from
 * brushProvider.f when it is false.
 */
public final class ToggledBrushModifier implements i90.Function3 {
    public final l0.j_2 visibilityState;
    public final ds.b_2 brushProvider;

    public ToggledBrushModifier(l0.j_2 visibilityState, ds.b_2 brushProvider) {
        this.visibilityState = visibilityState;
        this.brushProvider = brushProvider;
    }

    //i90.Function3
    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        g2.n_2 composed = (g2.n_2) obj0;
        androidx.compose.runtime.a_2 compose = (androidx.compose.runtime.a_2) obj1;
        j90.Intrinsics.e(composed, "$this$composed");
        compose.X(-444641641);
        Boolean visible = (Boolean) j0_2.i(this.visibilityState, compose, 0).getValue();
        long color;
        if (visible.booleanValue()) {
            // Each branch opens its own X group, which the R after the if closes; the outer X
            // needs the second R.
            compose.X(-2098850946);
            color = this.brushProvider.i(compose);
        } else {
            compose.X(-2098850051);
            color = this.brushProvider.f(compose);
        }
        compose.R();
        g2.n_2 p = h0.l_2.b(composed, color, y0_2.a);
        compose.R();
        return p;
    }
}
