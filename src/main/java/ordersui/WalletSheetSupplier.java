/*
 * Zero-argument callback whose hash selector decides what happens to the stored action. With 0 it
 * is handed to onRetryClicked, with 1 it runs directly and Unit is returned, and with any other
 * value it is handed to invokeAddAllTickets.
 */
package ordersui;

import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;

import kotlin.jvm.functions.Function0;

import unit.Unit;

public final class WalletSheetSupplier implements Function0 {

    public final int hash;
    public final Function0 action;

    public WalletSheetSupplier(final int hash, final Function0 action) {
        this.hash = hash;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (hash) {

            case 0: return OrdersScreenKt.onRetryClicked(action);

            case 1:
                action.invoke();
                return Unit.INSTANCE;

            default:
                    return AddToWalletBottomSheetKt.invokeAddAllTickets(action);
        }
    }
}
