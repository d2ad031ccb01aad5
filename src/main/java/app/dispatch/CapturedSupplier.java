/*
 * Wraps a stored no-argument callback in a Function0 whose invoke passes that callback to one of
 * two top-level functions, chosen by the case index fixed at construction.
 */
package app.dispatch;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.NewContactKt;
import com.dranotix.tickets.newarchitecture.orders.ui.error.GenericErrorScreenKt;

import kotlin.jvm.functions.Function0;

public final class CapturedSupplier implements Function0 {
    /**
     * A value of 0 routes to NewContactKt.d; any other value, negatives included, goes to
     * GenericErrorScreenKt.a.
     */
    public final int caseIndex;
    public final Function0 target;

    public CapturedSupplier(int i, Function0 function0) {
        this.caseIndex = i;
        this.target = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        Function0 function0 = this.target;
        switch (i) {
            case 0:
                return NewContactKt.d(function0);
            default:
                return GenericErrorScreenKt.a(function0);
        }
    }
}
