/*
 * Advances a set of running animations by one frame: from the frame time it derives a play time,
 * scales it by the duration scale, and writes each animation's value into its state. On the first
 * frame, or when the scale reported for the coroutine scope changes, it restarts the clock and
 * flags every animation to re-anchor. A scale of zero skips timing and jumps every animation to
 * its target. Finally it publishes whether any animation is still running.
 */
package app.functions;

import androidx.compose.runtime.State;

public final class ProgressFrameUpdate implements kotlin.jvm.functions.Function1 {
    /**
     * Holds either null or a State whose Long value replaces the frame time as play time.
     */
    public final androidx.compose.runtime.MutableState timeOverride;
    public final n0_2 transition;
    /**
     * Last scale seen; the next frame compares it with w1_2.h for the scope's context.
     */
    public final j90.e0_2 durationScale;
    public final kotlinx.coroutines.CoroutineScope scope;

    public ProgressFrameUpdate(androidx.compose.runtime.MutableState timeOverride, n0_2 transition, j90.e0_2 durationScale, kotlinx.coroutines.CoroutineScope scope) {
        this.timeOverride = timeOverride;
        this.transition = transition;
        this.durationScale = durationScale;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object o) {
        long frameTime = (Long) o;
        State overrideState = (State) this.timeOverride.getValue();
        long playTime = overrideState != null ? ((Number) overrideState.getValue()).longValue() : frameTime;
        n0_2 transition = this.transition;
        long startTime = transition.d;
        r1.c_2 animations = transition.b;
        j90.e0_2 durationScale = this.durationScale;
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        int index = 0;
        // Restart every animation when not started yet or when the duration scale changed
        if (startTime == Long.MIN_VALUE || durationScale.element != w1_2.h(scope.getCoroutineContext())) {
            // Start time becomes this frame, and each g flag makes its animation take the next
            // scaled time as its own start.
            transition.d = frameTime;
            Object[] items = animations.a;
            int size = animations.c;
            for (int i = 0; i < size; i++) {
                ((n0_2.a_2) items[i]).g = true;
            }
            durationScale.element = w1_2.h(scope.getCoroutineContext());
        }

        float scale = durationScale.element;
        if (scale == 0.0F) {
            // No animation: jump straight to the target values
            Object[] items = animations.a;
            int size = animations.c;
            for (; index < size; index++) {
                n0_2.a_2 animation = (n0_2.a_2) items[index];
                // Target values are written and g is set, so a later nonzero scale restarts these
                // animations from their start.
                Object targetValue = animation.e.c;
                ((androidx.compose.runtime.MutableState) animation.c).setValue(targetValue);
                animation.g = true;
            }
        } else {
            // Example: play time 1,000,000, start 400,000 and scale 2 give 300,000, so a scale
            // above 1 slows progress.
            long scaledPlayTime = (long) ((playTime - transition.d) / scale);
            Object[] items = animations.a;
            int size = animations.c;
            boolean allFinished = true;
            for (int i = 0; i < size; i++) {
                n0_2.a_2 animation = (n0_2.a_2) items[i];
                // Finished animations (f true) are skipped, but they still count when deciding
                // whether all are finished.
                if (!animation.f) {
                    androidx.compose.runtime.MutableState running = animation.this$0.c;
                    ((androidx.compose.runtime.MutableState) running).setValue(Boolean.FALSE);
                    if (animation.g) {
                        animation.g = false;
                        // Re-anchoring here makes elapsed start at 0 for an animation that was
                        // just added or rebuilt.
                        animation.h = scaledPlayTime;
                    }
                    long elapsed = scaledPlayTime - animation.h;
                    Object value = animation.e.f(elapsed);
                    ((androidx.compose.runtime.MutableState) animation.c).setValue(value);
                    // The finished flag is derived from the same elapsed time as the value, so the
                    // frame that reaches the end also marks it finished.
                    animation.f = animation.e.c(elapsed);
                }
                if (!animation.f) {
                    allFinished = false;
                }
            }
            androidx.compose.runtime.MutableState runningState = transition.e;
            // With an empty animation list allFinished stays true, so the running state is set to
            // false.
            Boolean running = !allFinished;
            ((androidx.compose.runtime.MutableState) runningState).setValue(running);
        }
        return kotlin.Unit.INSTANCE;
    }
}
