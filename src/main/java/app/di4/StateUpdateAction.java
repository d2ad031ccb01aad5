/*
 * Applies a captured set of values to a StateHolder when run: state, tag, source, payload and args
 * are copied in. The holder's listener fires, is cleared and the holder is notified only when the
 * state or the tag actually differed. Because every field is final, running the same action twice
 * finds nothing changed the second time.
 */
package app.di4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateAction implements Function0 {
    public final StateHolder holder;
    public final StateSource source;
    public final StateValue state;
    public final String tag;
    public final Object payload;
    public final Object[] args;

    public StateUpdateAction(StateHolder holder, StateSource source, StateValue state, String tag, Object payload, Object[] args) {
        this.holder = holder;
        this.source = source;
        this.state = state;
        this.tag = tag;
        this.payload = payload;
        this.args = args;
    }

    // Copies the new values into the holder; when the state or the tag changed, the listener is dropped and the holder notified
    @Override
    public final Object invoke() {
        boolean changed;
        // Starts true and drops to changed only when the tags match, so it ends up true exactly
        // when the state or the tag differed.
        boolean outdated = true;
        // The state is compared by reference, while the tag below is compared with equals and
        // tolerates nulls.
        if (this.holder.state != this.state) {
            this.holder.state = this.state;
            changed = true;
        } else {
            changed = false;
        }
        if (!Intrinsics.areEqual(this.holder.tag, this.tag)) {
            this.holder.tag = this.tag;
        } else {
            outdated = changed;
        }
        StateHolder stateHolder = this.holder;
        // Source, payload and args are overwritten every time, whether or not anything counted as
        // changed.
        stateHolder.source = this.source;
        stateHolder.payload = this.payload;
        stateHolder.args = this.args;
        StateValue.StateListener stateListener = stateHolder.listener;
        if (stateListener != null && outdated) {
            stateListener.onChanged();
            // Clearing the listener means a later update fires nothing until a new listener is
            // set.
            stateHolder.listener = null;
            stateHolder.notifyChanged();
        }
        return Unit.INSTANCE;
    }
}
