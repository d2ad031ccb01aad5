/*
 * Hands an ActivityResult, together with the captured handler, to Step3SectionKt.w when id is 0
 * and to Step3SectionKt.K for every other id.
 */
package app.dispatch;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;

// Forwards an activity result together with the captured handler to one of two Step3SectionKt callbacks.
public final class ActivityResultLambda implements kotlin.jvm.functions.Function1 {
    public final int id;
    public final kotlin.jvm.functions.Function1 handler;

    public ActivityResultLambda(int id, kotlin.jvm.functions.Function1 handler) {
        this.id = id;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object result) {
        switch (id) {
            // The argument is cast first, so anything other than an ActivityResult fails with
            // ClassCastException before either call runs.
            case 0: return Step3SectionKt.w(handler, (androidx.activity.result.ActivityResult) result);
            default: return Step3SectionKt.K(handler, (androidx.activity.result.ActivityResult) result);
        }
    }
}
