/*
 * Advances a float animation by one frame. From the frame time and the last frame time it works
 * out a play time, then samples the new value and velocity from the spec, heading toward the
 * shared target. It stores both and passes the change in value to the callback.
 */
package motion;

import animationcore.FloatVector;

import base.UnitValue;

import functions.OneArgFunction;

import mathutil.MathUtils;

public final class AnimatedFloatUpdater implements OneArgFunction {
    public final FloatAnimationState animation;
    public final float duration;
    public final OneArgFunction onValue;

    public AnimatedFloatUpdater(FloatAnimationState floatAnimationState, float f, OneArgFunction oneArgFunction) {
        this.animation = floatAnimationState;
        this.duration = f;
        this.onValue = oneArgFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Number) obj).longValue();
        FloatAnimationState state = this.animation;
        // Long.MIN_VALUE means no frame has been seen yet, so the first frame gives zero elapsed
        // time.
        if (state.lastFrameTime == Long.MIN_VALUE) {
            state.lastFrameTime = longValue;
        }
        FloatVector floatVector = new FloatVector(state.value);
        float f = this.duration;
        // A zero duration jumps straight to the end of the animation.
        long playTime = f == 0.0f ? state.spec.durationNanos(new FloatVector(state.value), FloatAnimationState.target, state.velocity) : MathUtils.roundToLong(((float) (longValue - state.lastFrameTime)) / f);
        // Sampling starts from the value before this frame. With a zero factor the spec's full
        // duration is used, so the value lands on the target in one step.
        float f2 = state.spec.valueAt(playTime, floatVector, FloatAnimationState.target, state.velocity).value;
        state.velocity = state.spec.velocityAt(playTime, floatVector, FloatAnimationState.target, state.velocity);
        state.lastFrameTime = longValue;
        // The delta is old minus new, so a move from 10 to 14 reports -4.
        float f3 = state.value - f2;
        state.value = f2;
        this.onValue.invoke(Float.valueOf(f3));
        return UnitValue.INSTANCE;
    }
}
