package app.lambdas;

import q1.i3_2;

import u80.Unit;

/**
 * Composes ColoredSurface with the stored timeout; the second invoke argument and the constructor
 * flags are ignored.
 */
public final class TimeoutAnimationLambda implements i90.Function2 {
    public final long timeoutMillis;

    public TimeoutAnimationLambda(int flags, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    //i90.Function2
    @Override
    public final Object invoke(Object obj0, Object obj1) {
        androidx.compose.runtime.a_2 $composer = (androidx.compose.runtime.a_2) obj0;
        ColoredSurfaceKt.ColoredSurface(this.timeoutMillis, $composer, i3_2.c(1));
        return Unit.INSTANCE;
    }
}
