package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.orders.ui.util.CompositeIconKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsBottomSheetKt;

import app.ui.compose.c7_2;

/**
 * Serves two different calls. kind is fixed by the constructor used, and it decides how the Object
 * fields are cast in invoke.
 */
public final class SheetContentLambda implements i90.p_2 {
    public final int $$changed;
    public final g2.n_2 $modifier;
    public final String orderId;
    public final int kind;
    /**
     * Holds a c7_2 when kind is 0 and an r2.a_2 when kind is 1. onDismiss and onRender also change
     * type with kind.
     */
    public final Object sheetState;
    public final Object onDismiss;
    public final Object onRender;
    public final int $$default;

    public SheetContentLambda(g2.n_2 modifier, String str, c7_2 sheetState, i90.a_2 onDismiss, i90.p_2 onRender, int i, int i2) {
        this.kind = 0;
        this.$modifier = modifier;
        this.orderId = str;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.onRender = onRender;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every kind other than 0 takes the CompositeIcon path, and only the second constructor
        // sets such a kind.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
                int intValue = (Integer) obj2;
                return TicketDetailsBottomSheetKt.callTicketDetailsBottomSheet(this.$modifier, this.orderId, (c7_2) this.sheetState, (i90.a_2) this.onDismiss, (i90.p_2) this.onRender, this.$$changed, this.$$default, composer, intValue);
            default:
                androidx.compose.runtime.a_2 composer2 = (androidx.compose.runtime.a_2) obj;
                int intValue2 = (Integer) obj2;
                return CompositeIconKt.callCompositeIcon((r2.a_2) this.sheetState, (r2.a_2) this.onDismiss, (n2.y_2) this.onRender, this.orderId, this.$modifier, this.$$changed, this.$$default, composer2, intValue2);
        }
    }

    /**
     * Reuses the same fields in a different order: primary goes into sheetState, secondary into
     * onDismiss and color into onRender.
     */
    public SheetContentLambda(r2.a_2 primary, r2.a_2 secondary, n2.y_2 color, String str, g2.n_2 modifier, int i, int i2) {
        this.kind = 1;
        this.sheetState = primary;
        this.onDismiss = secondary;
        this.onRender = color;
        this.orderId = str;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }
}
