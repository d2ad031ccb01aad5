/*
 * Wraps a content lambda and a stored changed flag as a Function2 that, on each call, forwards
 * them together with the Composer and the unboxed Integer it receives to
 * recomposePendingInstallmentsView, returning that call's result.
 */
package app.installments.lambdas;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.event_tickets.installments.PendingInstallmentsViewKt;


public final class PendingInstallmentsFunction implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 content;
    public final int changed;

    /**
     * The stored changed value is the first parameter here but is passed second to the view
     * function.
     */
    public PendingInstallmentsFunction(int changed, kotlin.jvm.functions.Function0 content) {
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        int changed2 = (Integer) changedValue;
        Object result = PendingInstallmentsViewKt.recomposePendingInstallmentsView(this.content, this.changed, composer2, changed2);
        return result;
    }
}
