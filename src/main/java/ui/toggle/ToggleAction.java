/*
 * Calls onToggle with the inverse of the enabled value captured at construction; for example,
 * enabled true sends false. Every call sends the same value.
 */
package ui.toggle;



public final class ToggleAction implements kotlin.jvm.functions.Function0 {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onToggle;

    public ToggleAction(kotlin.jvm.functions.Function1 onToggle, boolean enabled) {
        this.onToggle = onToggle;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        this.onToggle.invoke(Boolean.valueOf(!this.enabled));
        return kotlin.Unit.INSTANCE;
    }
}
