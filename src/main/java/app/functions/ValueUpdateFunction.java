/*
 * Recomputes a value for the repository it receives and propagates it only when it differs from
 * the current one. On a change the new value goes into two state holders, the optional listener
 * runs, repository.a() is called and the shared flag is set. With no change, only the listener
 * runs.
 */
package app.functions;

import app.functions.c_2;
import app.functions.k_2;
import app.functions.n_2;
import app.functions.w1_2;

public final class ValueUpdateFunction implements kotlin.jvm.functions.Function1 {
    public final c_2 context;
    public final n_2 source;
    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.internal.Ref.BooleanRef changed;

    public ValueUpdateFunction(c_2 context, n_2 source, kotlin.jvm.functions.Function1 callback, kotlin.jvm.internal.Ref.BooleanRef changed) {
        this.context = context;
        this.source = source;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj) {
        k_2 repository = (k_2) obj;
        c_2 state = this.context;
        w1_2.i(repository, state.d);
        androidx.compose.runtime.MutableState current = (androidx.compose.runtime.MutableState) repository.e;
        Object newValue = c_2.a(state, current.getValue());
        // The comparison reads the current state again, after w1_2.i and c_2.a have run.
        boolean unchanged = kotlin.jvm.internal.Intrinsics.areEqual(newValue, current.getValue());
        kotlin.jvm.functions.Function1 listener = this.callback;
        // On a change the order is: both states are written, the listener runs, repository.a() is
        // called, and last the shared flag is set; the flag is never cleared here.
        if (!unchanged) {
            ((androidx.compose.runtime.MutableState) state.d.b).setValue(newValue);
            ((androidx.compose.runtime.MutableState) this.source.b).setValue(newValue);
            if (listener != null) {
                listener.invoke(state);
            }
            repository.a();
            this.changed.element = true;
        } else if (listener != null) {
            listener.invoke(state);
        }
        return kotlin.Unit.INSTANCE;
    }
}
