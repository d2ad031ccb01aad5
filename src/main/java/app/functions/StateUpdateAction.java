/*
 * Updates an animation entry's bounds and spec when the initial or target value changes, then
 * flags it so the frame loop restarts it.
 */
package app.functions;

public final class StateUpdateAction implements kotlin.jvm.functions.Function0 {
    public final Float initialValue;
    public final n0_2.a_2 animation;
    public final Float targetValue;
    public final l0_2 animationSpec;

    public StateUpdateAction(Float initialValue, n0_2.a_2 animation, Float targetValue, l0_2 animationSpec) {
        this.initialValue = initialValue;
        this.animation = animation;
        this.targetValue = targetValue;
        this.animationSpec = animationSpec;
    }

    @Override
    public final Object invoke() {
        n0_2.a_2 animation = this.animation;
        Float currentInitial = animation.a;
        Float initialValue = this.initialValue;
        Float targetValue = this.targetValue;
        // Rebuild the animation only when its bounds changed
        if (!initialValue.equals(currentInitial) || !targetValue.equals(animation.b)) {
            animation.a = initialValue;
            animation.b = targetValue;
            l0_2 spec = this.animationSpec;
            animation.d = spec;
            // A new x1_2 is built from the spec, r2_2.a and the two bounds.
            animation.e = new x1_2<>(spec, r2_2.a, initialValue, targetValue, null);
            ((androidx.compose.runtime.MutableState) animation.this$0.c).setValue(Boolean.TRUE);
            // Clearing f and setting g makes the next frame in ProgressFrameUpdate run this entry
            // again from elapsed 0.
            animation.f = false;
            animation.g = true;
        }
        return kotlin.Unit.INSTANCE;
    }
}
