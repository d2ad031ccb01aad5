package ordersui;

import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenHeaderKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode.HiddenBarcodeKt;

import kotlin.jvm.functions.Function0;

import unit.Unit;

public final class ActionSupplier implements Function0 {

    public final int mint;
    public final Function0 action;

    /**
     * The flagsChanged argument is stored in mint, which invoke switches on.
     */
    public ActionSupplier(final int flagsChanged, final Function0 action) {
        this.mint = flagsChanged;
        this.action = action;
    }

    /**
     * Dispatches on the kind to the header click, the barcode handler or the plain action.
     * @return The result of the dispatched call.
     */
    @Override
    public Object invoke() {
        switch (mint) {
            case 0:
                return OrdersScreenHeaderKt.invokeViewTicketsButtonClick(action);

            case 1:
                return HiddenBarcodeKt.runBarcodeScannedShowBarcode(action);

            // Any other kind runs the action itself and returns Unit, discarding whatever the
            // action returns.
            default:
                 action.invoke();
                 return Unit.INSTANCE;
        }
    }
}
