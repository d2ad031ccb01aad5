/*
 * Captures only a changed flag int and a variant. On invoke it unboxes the Integer flags once and
 * passes them, with the changed value and the Composer, to one of eight composable functions,
 * returning the callee's result. One class serves ticket-detail, orders-screen and banner
 * composables, so what a variant number selects is fixed only by this switch.
 */
package app.ticket.lambdas;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenHeaderKt;
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AlertBannerKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeaderKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemHeaderKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsAccessibilityContentKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class HeaderComposeLambda implements Function2 {

    public final int variant;

    public final int changed;

    public HeaderComposeLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        // Unboxing happens before any branch is chosen, so a null flag argument throws for every
        // variant.
        int flags = (Integer) flagsObject;
        // Cases 0 to 6 are explicit; for example, variant 7 and variant 99 both reach the default
        // branch.
        switch (this.variant) {
            case 0:
                return EventTicketItemBarcodeKt.q(this.changed, composer, flags);
            case 1:
                return EventTicketItemHeaderKt.f(this.changed, composer, flags);
            case 2:
                return TicketDetailsAccessibilityContentKt.f(this.changed, composer, flags);
            case 3:
                return OrdersScreenHeaderKt.h(this.changed, composer, flags);
            case 4:
                return AlertBannerKt.d(this.changed, composer, flags);
            case 5:
                return OrderDetailsBottomSheetKt.e(this.changed, composer, flags);
            case 6:
                return OrderHeaderKt.c(this.changed, composer, flags);
            default:
                return CalriVexComposableKt.s(this.changed, composer, flags);
        }
    }
}
