/*
 * Defers a schedule call. When invoked with no arguments, it asks the stored Action2 host to
 * schedule the stored click callback with the captured state, duration and LayoutDirection.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.unit.LayoutDirection;

public final class ScheduledActionLambda implements Function0 {
    public final Action2 host;
    public final Function0 onClick;
    public final ScheduledActionState state;
    public final long duration;
    public final LayoutDirection insets;

    public ScheduledActionLambda(Action2 host, Function0 onClick, ScheduledActionState state, long duration, LayoutDirection insets) {
        this.host = host;
        this.onClick = onClick;
        this.state = state;
        this.duration = duration;
        this.insets = insets;
    }

    @Override
    public final Object invoke() {
        long duration = this.duration;
        LayoutDirection insets = this.insets;
        // Nothing is scheduled at construction, and each invoke issues a new schedule call with
        // the same arguments.
        this.host.schedule(this.onClick, this.state, duration, insets);
        return Unit.INSTANCE;
    }
}
