package app.dispatch;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;

// Case 0 forwards an activity result; otherwise the handler's result is created and
// its id is recorded under the shared lock before it is returned.
public final class ResultHandler implements kotlin.jvm.functions.Function1 {
    public final int id;
    /**
     * Must be non-null for every id, because case 0 passes it on and the default branch invokes
     * it.
     */
    public final kotlin.jvm.functions.Function1 handler;

    public ResultHandler(int id, kotlin.jvm.functions.Function1 handler) {
        this.id = id;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object result) {
        switch (id) {
            case 0: return Step3SectionKt.F(handler, (androidx.activity.result.ActivityResult) result);
            default: {
                final e2.h_2 payload = (e2.h_2) handler.invoke((e2.l_2) result);
                // The shared field is read and reassigned in one block on one lock, so concurrent
                // callers cannot both read the old value and lose an update. The handler runs
                // before the lock is taken.
                synchronized (e2.n_2.c) {
                    e2.n_2.d = e2.n_2.d.e(payload.g());
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                }
                return payload;
            }
        }
    }
}
