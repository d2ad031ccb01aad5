/*
 * Advances a transition from frame timestamps. The first frame seen while the transition is
 * running becomes its start time; each frame's elapsed time, divided by the divisor when it is
 * non-zero, is pushed into the transition through p and j.
 */
package app.functions;

import app.functions.z1_2;

public final class SeekPositionFunction implements kotlin.jvm.functions.Function1 {
    public final z1_2 state;
    public final float divisor;

    public SeekPositionFunction(z1_2 state, float divisor) {
        this.state = state;
        this.divisor = divisor;
    }

    @Override
    public final Object invoke(Object obj) {
        long frameTime = ((Number) obj).longValue();
        z1_2 transition = this.state;
        if (!transition.i()) {
            q1.l1_2 startTime = transition.g;
            // Long.MIN_VALUE means no start time is set yet, so the first frame becomes the start
            // and the state is set to true.
            if (((q1.z2_2) startTime).j() == Long.MIN_VALUE) {
                ((q1.z2_2) startTime).n(frameTime);
                ((androidx.compose.runtime.MutableState) transition.a.a).setValue(Boolean.TRUE);
            }
            long playTime = frameTime - ((q1.z2_2) startTime).j();
            float f = this.divisor;
            if (f != 0.0f) {
                // Example: start 1000, frame 5000 and divisor 2 give 4000 / 2 = 2000, which
                // l90.b_2.c converts to a long; a zero divisor leaves the raw difference.
                playTime = l90.b_2.c((double) playTime / f);
            }
            transition.p(playTime);
            // The flag passed to j is true only when the divisor is zero.
            transition.j(f == 0.0f, playTime);
        }
        return kotlin.Unit.INSTANCE;
    }
}
