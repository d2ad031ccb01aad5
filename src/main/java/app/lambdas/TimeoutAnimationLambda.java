/*
 * Composable callback that calls ColoredSurfaceKt.ColoredSurface with the stored timeoutMillis,
 * its composer argument and updateChangedFlags(1), then returns Unit.
 */
package app.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;


public final class TimeoutAnimationLambda implements kotlin.jvm.functions.Function2 {
    public final long timeoutMillis;

    public TimeoutAnimationLambda(int flags, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    //kotlin.jvm.functions.Function2
    @Override
    public final Object invoke(Object obj0, Object obj1) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj0;
        ColoredSurfaceKt.ColoredSurface(this.timeoutMillis, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
