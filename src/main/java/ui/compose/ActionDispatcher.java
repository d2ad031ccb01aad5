package ui.compose;

import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AlertBannerKt;

import core.Unit;
import functions.Function0;

/**
 * Lambda that invokes the stored action for kind 0 and otherwise hands it to a UI helper.
 */
public final class ActionDispatcher implements Function0 {

    public final int kind;
    public final Function0 action;

    public ActionDispatcher(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0, negatives included, returns AlertBannerKt.c's result. Kind 0 runs
        // the action and returns Unit.
        if (kind != 0) {
            return AlertBannerKt.c(action);
        }
        action.invoke();
        return Unit.a;
    }
}
