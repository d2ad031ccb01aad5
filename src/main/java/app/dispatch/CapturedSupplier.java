package app.dispatch;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.NewContactKt;
import com.dranotix.tickets.newarchitecture.orders.ui.error.GenericErrorScreenKt;

import i90.a_2;

/**
 * Forwards the captured target to one of two calls. Index 0 selects the first, and any other index
 * selects the error screen.
 */
public final class CapturedSupplier implements a_2 {
    public final int caseIndex;
    public final a_2 target;

    public CapturedSupplier(int i, a_2 function0) {
        this.caseIndex = i;
        this.target = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        a_2 function0 = this.target;
        switch (i) {
            case 0:
                return NewContactKt.d(function0);
            default:
                return GenericErrorScreenKt.a(function0);
        }
    }
}
