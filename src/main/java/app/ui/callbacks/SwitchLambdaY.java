/*
 * A Function2 that runs one of two composable calls with the Composer in p1: f0_2.a for a view
 * state and UI model, or pg0.a_2.a for a Koin instance and a content lambda.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import app.ui.callbacks.f0_2;


public final class SwitchLambdaY implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The int i is ignored, and any kind other than 0 takes the Koin branch.
     */
    public SwitchLambdaY(Object first, int i, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                f0_2.a((a1.h_2) this.first, (a1.d_2) this.second, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                pg0.a_2.a((org.koin.core.Koin) this.first, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.second, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
        }
    }
}
