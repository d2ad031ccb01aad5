/*
 * Zero-argument lambda whose kind, fixed at construction, decides what happens to the stored
 * action. The action either runs in place or is passed to one of several screen-level helpers,
 * whose result is returned.
 */
package ui.compose;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketsViewCountdownTimerKt;
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferScreenKt;

import core.Unit;
import functions.Function0;

/**
 * Lambda that, depending on its kind, invokes the stored action directly or hands it
 * to a UI helper.
 */
public final class ActionLambdaDispatcher implements Function0 {

    public final int kind;
    public final Function0 action;

    public ActionLambdaDispatcher(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Kind 0 runs the action and yields Unit, and kinds 1 to 3 each map to their own helper.
        // Any other value, negatives included, falls through to CalriVexComposableKt.n.
        switch (kind) {
            case 0:
                action.invoke();
                return Unit.a;
            case 1:
                return OrderDetailsBottomSheetKt.i(action);
            case 2:
                return WayfinderTicketsViewCountdownTimerKt.d(action);
            case 3:
                return CancelTransferScreenKt.c(action);
            default:
                return CalriVexComposableKt.n(action);
        }
    }
}
