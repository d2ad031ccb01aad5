/*
 * Starts a timed animation on its first frame: it builds a k_2 from the start value, the config's
 * e() and g() results, the spec and the frame time, and runs its first step through w1_2.g. It
 * then keeps the animation in a shared reference so later frames can continue it, as ResumeAction
 * does.
 */
package app.functions;

public final class TimedStartAction implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.internal.Ref.ObjectRef timeHolder;
    public final Object value;
    public final h_2 config;
    public final s_2 spec;
    public final n_2 frames;
    public final float duration;
    public final kotlin.jvm.functions.Function1 onFinish;

    public TimedStartAction(kotlin.jvm.internal.Ref.ObjectRef timeHolder, Object value, h_2 config, s_2 spec, n_2 frames, float duration, kotlin.jvm.functions.Function1 onFinish) {
        this.timeHolder = timeHolder;
        this.value = value;
        this.config = config;
        this.spec = spec;
        this.frames = frames;
        this.duration = duration;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object obj) {
        long frameTime = (Long) obj;
        h_2 config = this.config;
        o2_2 timing = config.e();
        Object target = config.g();
        n_2 frames = this.frames;
        be0.c_2 onCancel = new be0.c_2(frames, 2);
        // The frame time is passed twice, as the two time arguments, so both refer to this first
        // frame.
        k_2 animation = new k_2<>(this.value, timing, this.spec, frameTime, target, frameTime, onCancel);
        w1_2.g(animation, frameTime, this.duration, config, frames, this.onFinish);
        // The reference gets the animation only after the first step returns, so a throw in w1_2.g
        // leaves it unchanged.
        this.timeHolder.element = animation;
        return kotlin.Unit.INSTANCE;
    }
}
