package app.lambdas;

import q1.j3_2;

import app.storage3.j0_2;

/**
 * Modifier whose scale is 0.97 while the observed state reads true and 1.0 otherwise.
 */
public final class ScaleAnimationModifier implements i90.Function3 {
    public final l0.j_2 visibilityState;

    public ScaleAnimationModifier(l0.j_2 visibilityState) {
        this.visibilityState = visibilityState;
    }

    //i90.Function3
    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        g2.n_2 composed = (g2.n_2) obj0;
        androidx.compose.runtime.a_2 compose = (androidx.compose.runtime.a_2) obj1;
        j90.Intrinsics.e(composed, "$this$composed");
        compose.X(178802966);
        Boolean visible = (Boolean) j0_2.i(this.visibilityState, compose, 0).getValue();
        // The target flips between 0.97 and 1.0, a 3% shrink, under the label "ScaleAnimation".
        j3_2 scale = f0.g_2.b(visible.booleanValue() ? 0.97f : 1.0f,
                null, "ScaleAnimation", compose,
                3072, 22);
        g2.n_2 p = yk.b_2.q(composed, ((Number) scale.getValue()).floatValue());
        compose.R();
        return p;
    }
}
