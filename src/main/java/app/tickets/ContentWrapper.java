/*
 * Wraps InstallmentsPaymentFirstCallbackAlt.a as a function of a Composer and an Integer. It
 * passes the captured enabled flag and content, plus changed flags built from the captured flags.
 */
package app.tickets;


import kotlin.Unit;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 content;
    public final boolean enabled;
    public final int flags;

    public ContentWrapper(boolean enabled, kotlin.jvm.functions.Function2 content, int i) {
        this.enabled = enabled;
        this.content = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Example: flags 4 become 5 before updateChangedFlags; the Integer argument is not used.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        InstallmentsPaymentFirstCallbackAlt.a(this.enabled, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
