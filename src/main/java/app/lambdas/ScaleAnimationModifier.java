/*
 * Composed modifier that reads a Boolean from j0_2.i on the stored l0.j_2 state. It passes 0.97
 * when that is true and 1.0 otherwise to f0.g_2.b under the label ScaleAnimation. The returned
 * State's float value then goes to yk.b_2.q together with the incoming modifier.
 */
package app.lambdas;

import androidx.compose.runtime.State;

import app.storage3.j0_2;

public final class ScaleAnimationModifier implements kotlin.jvm.functions.Function3 {
    public final l0.j_2 visibilityState;

    public ScaleAnimationModifier(l0.j_2 visibilityState) {
        this.visibilityState = visibilityState;
    }

    //kotlin.jvm.functions.Function3
    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        androidx.compose.ui.Modifier composed = (androidx.compose.ui.Modifier) obj0;
        androidx.compose.runtime.Composer compose = (androidx.compose.runtime.Composer) obj1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(composed, "$this$composed");
        // This replace group is closed just before the return, so start and end stay balanced on
        // the only path through the method.
        compose.startReplaceGroup(178802966);
        Boolean visible = (Boolean) j0_2.i(this.visibilityState, compose, 0).getValue();
        State scale = f0.g_2.b(visible.booleanValue() ? 0.97f : 1.0f,
                null, "ScaleAnimation", compose,
                3072, 22);
        androidx.compose.ui.Modifier p = yk.b_2.q(composed, ((Number) scale.getValue()).floatValue());
        compose.endReplaceGroup();
        return p;
    }
}
