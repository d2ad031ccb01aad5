/*
 * On each call it applies visible to the binding, setting a's enabled state and passing the flag
 * to b.f. It then returns a VisibilityToggleDisposable for the given context and the same binding.
 */
package app.tickets;

public final class VisibilityToggle implements kotlin.jvm.functions.Function1 {
    public final LocationSettingsRepository binding;
    public final boolean visible;

    public VisibilityToggle(LocationSettingsRepository binding, boolean visible) {
        this.binding = binding;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object obj) {
        v6.f_2 context = (v6.f_2) obj;
        binding.a.setEnabled(this.visible);
        binding.b.f(this.visible);
        return new VisibilityToggleDisposable(context, binding);
    }
}
