/*
 * Per-frame step for an animation run that scrolls by the change in the clamped animated value
 * since the last step. It reports the amount the scroll consumed to onStep and cancels the run
 * when the scroll fell short or the value had to be clamped. The running total is kept in the
 * shared offset ref.
 */
package app.animation;

import anim.AnimationRun;

import gestures.ScrollConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import runtime.MutableValueState;

import java.util.concurrent.CancellationException;

public final class SpringStepAction implements Function1 {
    public final float threshold;
    public final Ref.FloatRef offset;
    public final ScrollConsumer spec;
    public final Function1 onStep;

    public SpringStepAction(float threshold, Ref.FloatRef offset, ScrollConsumer spec, Function1 onStep) {
        this.threshold = threshold;
        this.offset = offset;
        this.spec = spec;
        this.onStep = onStep;
    }

    @Override
    public Object invoke(Object argRef) {
        AnimationRun anim = (AnimationRun) argRef;

        float offsetValue = StateHolder.coerceToTarget(((Number) ((MutableValueState) anim.valueState).getValue()).floatValue(), threshold);

        float offsetChange = offsetValue - offset.element;

        float result;
        try {
            result = spec.scrollBy(offsetChange);
        } catch (CancellationException coroutineCancellationException) {
            anim.cancel();
            result = 0.0f;
        }

        onStep.invoke(Float.valueOf(result));

        // Stop when the scroll was not fully consumed or the target has been reached.
        if (Math.abs(offsetChange - result) > 0.5f || offsetValue != ((Number) ((MutableValueState) anim.valueState).getValue()).floatValue()) {
            anim.cancel();
        }

        // The offset grows by the consumed amount, not the requested one. For example, a request
        // of 12 with 10 consumed adds 10, and the gap of 2 is over 0.5, so the run is cancelled.
        offset.element += result;
        return Unit.INSTANCE;
    }
}
