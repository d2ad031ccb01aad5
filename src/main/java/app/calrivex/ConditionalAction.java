package app.calrivex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps an action so that it runs only while enabled is true. Unit is returned either way.
 */
public final class ConditionalAction implements Function0 {
    public final boolean enabled;
    public final Function0 action;

    public ConditionalAction(boolean z, Function0 function0) {
        this.enabled = z;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.enabled) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
