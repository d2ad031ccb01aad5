/*
 * On each call it passes force to binding.f, then returns an InstallmentsPaymentFirstCallback
 * built from the incoming context and the same binding.
 */
package app.tickets;

public final class ReloadTrigger implements kotlin.jvm.functions.Function1 {
    public final boolean force;
    public final ArgumentChecks binding;

    public ReloadTrigger(ArgumentChecks reloadTrigger, boolean flag) {
        this.binding = reloadTrigger;
        this.force = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        v6.f_2 context = (v6.f_2) obj;
        this.binding.f(this.force);
        return new InstallmentsPaymentFirstCallback(context, this.binding);
    }
}
