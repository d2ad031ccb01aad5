package ui.toggle;

import i90.Function0;
import i90.Function1;

import u80.Unit;

public final class ToggleAction implements Function0 {
    public final boolean enabled;
    public final Function1 onToggle;

    public ToggleAction(Function1 onToggle, boolean enabled) {
        this.onToggle = onToggle;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // The negation of the value captured at construction is passed. For example, enabled true
        // sends false, and every call sends the same value.
        Boolean toggled = Boolean.valueOf(!this.enabled);
        this.onToggle.invoke(toggled);
        Unit unit = Unit.a;
        return unit;
    }
}
