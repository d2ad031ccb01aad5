/*
 * Adapts a two-argument callback of Composer and boxed flags to nine composable functions, each of
 * which takes the stored int, the Composer and the unboxed flags. The selector is read once per
 * call into a local. The chosen function's return value passes straight back to the caller, and
 * the object keeps no state beyond its two final ints.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.core.ui.sdk.colors.sample.ColorSamplesKt;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferAssignsScreenKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsLeftToAssignKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeaderKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketListItemKt;
import com.dranotix.tickets.newarchitecture.orders.ui.util.CompositeIconKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;

/* Recomposes one of several composables, chosen by kind, with the captured argument. */
public final class ComposeBridgeC implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int arg;

    /**
     * The first parameter becomes arg and the second becomes kind, so new ComposeBridgeC(5, 2)
     * calls the EventTicketItemBarcodeKt branch with 5.
     */
    public ComposeBridgeC(int arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        // The caller must pass an Integer; any other boxed type, or null, throws before dispatch.
        int intValue = ((Integer) changedObject).intValue();
        int arg = this.arg;
        switch (kind) {
            case 0:
                return ConfirmedAssigneeKt.R(arg, composer, intValue);
            case 1:
                return ColorSamplesKt.c(arg, composer, intValue);
            case 2:
                return EventTicketItemBarcodeKt.w(arg, composer, intValue);
            case 3:
                return TicketsPagerKt.f(arg, composer, intValue);
            case 4:
                return OrderHeaderKt.a(arg, composer, intValue);
            case 5:
                return TicketListItemKt.e(arg, composer, intValue);
            case 6:
                return PendingTransferAssignsScreenKt.e(arg, composer, intValue);
            case 7:
                return CompositeIconKt.a(arg, composer, intValue);
            // Kind 8 and every unmatched value, negatives included, reach NoTicketsLeftToAssignKt.
            default:
                return NoTicketsLeftToAssignKt.a(arg, composer, intValue);
        }
    }
}
