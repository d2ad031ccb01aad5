/*
 * Adapts one stored int into a two-argument callback that takes a Composer and a boxed int. Each
 * call forwards the stored argument, the composer and the unboxed int to one of thirteen top-level
 * functions. The function is chosen by the kind fixed at construction, and its result is returned
 * unchanged. Both fields are final, so one instance always reaches the same target with the same
 * first argument.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferAssignsScreenKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsAvailableKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenHeaderKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenTabRowKt;
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AttendeeBannerKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeaderKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsAccessibilityContentKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSectionCaller implements Function2 {

    /**
     * Values 0 to 11 select a matching case; 12, negatives and any larger value fall to the
     * default branch.
     */
    public final int kind;

    /**
     * Passed unchanged as the first parameter to whichever target kind selects.
     */
    public final int argument;

    /**
     * The parameter order is (argument, kind), the reverse of the field order. For example, new
     * ComposableSectionCaller(5, 3) stores argument 5 and kind 3 and dispatches to the case 3
     * target.
     */
    public ComposableSectionCaller(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // A non-Composer first argument fails here with ClassCastException before any target runs.
        Composer composer = (Composer) o;
        // Unboxing needs a non-null Integer; null throws NullPointerException and another type
        // throws ClassCastException.
        int source = (Integer) o1;
        switch (this.kind) {
            case 0:
                return ConfirmedAssigneeKt.o(this.argument, composer, source);
            case 1:
                return EventTicketItemBarcodeKt.n(this.argument, composer, source);
            case 2:
                return TicketDetailsAccessibilityContentKt.i(this.argument, composer, source);
            case 3:
                return OrdersScreenHeaderKt.e(this.argument, composer, source);
            case 4:
                return OrdersScreenKt.t(this.argument, composer, source);
            case 5:
                return OrdersScreenTabRowKt.d(this.argument, composer, source);
            case 6:
                return AttendeeBannerKt.b(this.argument, composer, source);
            case 7:
                return FlashSeatsBottomSheetKt.f(this.argument, composer, source);
            case 8:
                return OrderSelectorBottomSheetKt.c(this.argument, composer, source);
            case 9:
                return OrderHeaderKt.d(this.argument, composer, source);
            case 10:
                return PendingTransferAssignsScreenKt.g(this.argument, composer, source);
            case 11:
                return DependantSectionKt.q(this.argument, composer, source);
            // Reached for kind 12 and for every value not listed above.
            default:
                return NoTicketsAvailableKt.b(this.argument, composer, source);
        }
    }
}
