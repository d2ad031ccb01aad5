package app.functions;

/**
 * Later-frame counterpart of TimedStartAction. It continues the state that TimedStartAction left
 * in timeHolder.
 */
public final class ResumeAction implements i90.l_2 {
    public final j90.h0_2 timeHolder;
    public final float duration;
    public final h_2 config;
    public final n_2 frameSpec;
    public final i90.l_2 onFinish;

    public ResumeAction(j90.h0_2 timeHolder, float duration, h_2 config, n_2 frameSpec, i90.l_2 onFinish) {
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
        // The holder must already be filled by TimedStartAction, and the cast below assumes that
        // type.
        j90.l_2.b(element);
        w1_2.g((k_2) element, frameTime, this.duration, this.config, this.frameSpec, this.onFinish);
        return u80.g0_2.a;
    }
}
