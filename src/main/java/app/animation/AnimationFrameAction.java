/*
 * Per-frame callback for an animation run that passes on the change in the animated value since
 * the last frame through StateHolder.dispatchDelta. The last value passed on is kept in the shared
 * offset ref. Once the value reaches the threshold, it sends a final delta from the clamped value
 * and cancels the run.
 */
package app.animation;

import anim.AnimationRun;

import gestures.ScrollConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import runtime.MutableValueState;

public final class AnimationFrameAction implements Function1 {
    public final float threshold;
    public final Ref.FloatRef offset;
    public final ScrollConsumer spec;
    public final Function1 onStep;

    public AnimationFrameAction(float threshold, Ref.FloatRef offset, ScrollConsumer spec, Function1 onStep) {
        this.threshold = threshold;
        this.offset = offset;
        this.spec = spec;
        this.onStep = onStep;
    }

    @Override
    public Object invoke(Object argRef) {
        AnimationRun anim = (AnimationRun) argRef;

        MutableValueState valueState = (MutableValueState) anim.valueState;

        // Magnitudes are compared, so the sign of the threshold does not matter: with a threshold
        // of -50, a value of 60 also stops the run.
        if (Math.abs(((Number) valueState.getValue()).floatValue()) >= Math.abs(threshold)) {
            // Reached the target: apply the remaining delta and stop the animation.
            float clampedValue = StateHolder.coerceToTarget(((Number) valueState.getValue()).floatValue(), threshold);

            StateHolder.dispatchDelta(anim, spec, onStep,
                clampedValue - offset.element);

            anim.cancel();

            // The offset is updated after dispatch, so the next delta is measured from the clamped
            // value.
            offset.element = clampedValue;
        } else {
             StateHolder.dispatchDelta(anim, spec, onStep,
                ((Number) valueState.getValue()).floatValue() - offset.element);

             // For example, with an offset of 20 and a value of 30, a delta of 10 is sent and the
             // offset becomes 30.
             offset.element = ((Number) valueState.getValue()).floatValue();
        }
        return Unit.INSTANCE;
    }
}
