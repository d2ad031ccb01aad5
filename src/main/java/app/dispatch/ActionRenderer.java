/*
 * Wraps a stored int and a kind code as a two-argument function that a Compose caller invokes with
 * its Composer and an Integer of change flags. invoke unboxes the flags and forwards the stored
 * int, the Composer and the flags to one of eleven top-level functions chosen by kind, returning
 * whatever that function returns.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DigitalTicketsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderActionUnavailableBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.error.GenericErrorScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.PageHeaderKt;

import kotlin.jvm.functions.Function2;

public final class ActionRenderer implements Function2 {
    /**
     * Picks the target in invoke: 0 to 9 each name one function, and any other value, including
     * negatives, reaches the default branch.
     */
    public final int kind;
    public final int value;

    /**
     * The stored int comes first and kind second, so new ActionRenderer(7, 2) stores value 7 and
     * routes to PageHeaderKt.c.
     */
    public ActionRenderer(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer c = (Composer) composer;
        // Unboxing throws ClassCastException if the second argument is not an Integer, and
        // NullPointerException if it is null.
        int i = (Integer) changed;
        int remapped = this.value;

        switch (kind) {
            case 0:
                return ConfirmedAssigneeKt.v(remapped, c, i);
            case 1:
                return EventTicketItemBarcodeKt.p(remapped, c, i);
            case 2:
                return PageHeaderKt.c(remapped, c, i);
            case 3:
                return OrdersScreenKt.x(remapped, c, i);
            case 4:
                return FloatingActionBarKt.w(remapped, c, i);
            case 5:
                return DigitalTicketsBottomSheetKt.d(remapped, c, i);
            case 6:
                return OrderActionUnavailableBottomSheetKt.e(remapped, c, i);
            case 7:
                return GenericErrorScreenKt.d(remapped, c, i);
            case 8:
                return TicketListItemStatusSectionKt.b(remapped, c, i);
            case 9:
                return CalriVexComposableKt.l(remapped, c, i);
            default:
                return DependantSectionKt.x(remapped, c, i);
        }
    }
}
