/*
 * Adapts a Composer and an integer into a call to one of six Kotlin top-level functions, chosen by
 * the id fixed at construction. invoke casts its two arguments, then passes the stored changed
 * value, the composer and the integer to the chosen target and returns whatever it returns.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemHeaderKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsAccessibilityContentKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;

import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * Handed unchanged as the first argument to whichever target runs; it comes from the
     * constructor's first parameter.
     */
    public final int $$changed;
    public final int $id;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        switch (this.$id) {
            case 0:
                return ConfirmedAssigneeKt.p(this.$$changed, composer, i);
            case 1:
                return EventTicketItemHeaderKt.b(this.$$changed, composer, i);
            case 2:
                return TicketDetailsAccessibilityContentKt.a(this.$$changed, composer, i);
            case 3:
                return TicketsPagerKt.i(this.$$changed, composer, i);
            case 4:
                return OrdersScreenKt.I(this.$$changed, composer, i);
            // Any id other than 0 to 4, negative ones included, lands here.
            default:
                return OrderDetailsBottomSheetKt.d(this.$$changed, composer, i);
        }
    }

    /**
     * Parameters arrive as (changed, id), the reverse of the field order: new ComposableInvoker(7,
     * 4) makes invoke call OrdersScreenKt.I(7, composer, i).
     */
    public ComposableInvoker(int i, int i2) {
        this.$id = i2;
        this.$$changed = i;
    }
}
