/*
 * Continues a timed animation on a later frame: it takes the animation held in the shared
 * reference and advances it with w1_2.g, using the frame time and the fixed duration, config,
 * frame spec and finish callback.
 */
package app.functions;

public final class ResumeAction implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.internal.Ref.ObjectRef timeHolder;
    public final float duration;
    public final h_2 config;
    public final n_2 frameSpec;
    public final kotlin.jvm.functions.Function1 onFinish;

    public ResumeAction(kotlin.jvm.internal.Ref.ObjectRef timeHolder, float duration, h_2 config, n_2 frameSpec, kotlin.jvm.functions.Function1 onFinish) {
        this.timeHolder = timeHolder;
        this.duration = duration;
        this.config = config;
        this.frameSpec = frameSpec;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object obj) {
        long frameTime = (Long) obj;
        Object element = this.timeHolder.element;
        // The reference must already hold an animation, such as the k_2 that TimedStartAction
        // stores on its first frame.
        kotlin.jvm.internal.Intrinsics.b(element);
        w1_2.g((k_2) element, frameTime, this.duration, this.config, this.frameSpec, this.onFinish);
        return kotlin.Unit.INSTANCE;
    }
}
