/*
 * Wraps one of two composable calls in a single Function2 whose stored fields change meaning with
 * kind. The first constructor sets kind 0 for
 * TicketDetailsBottomSheetKt.callTicketDetailsBottomSheet, and the second sets kind 1 for
 * CompositeIconKt.callCompositeIcon. invoke casts the shared Object fields back to the types its
 * branch needs. Those casts hold because each constructor sets kind together with fields of the
 * matching types. The caller's Composer and unboxed Integer are appended after the captured
 * $$changed and $$default.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.orders.ui.util.CompositeIconKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsBottomSheetKt;

import app.ui.compose.c7_2;

public final class SheetContentLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final androidx.compose.ui.Modifier $modifier;
    public final String orderId;
    /**
     * Only 0 or 1, fixed by whichever constructor ran.
     */
    public final int kind;
    /**
     * Holds a c7_2 when kind is 0 and an androidx.compose.ui.graphics.painter.Painter when kind is 1. onDismiss and onRender also change
     * type with kind.
     */
    public final Object sheetState;
    public final Object onDismiss;
    public final Object onRender;
    public final int $$default;

    public SheetContentLambda(androidx.compose.ui.Modifier modifier, String str, c7_2 sheetState, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function2 onRender, int i, int i2) {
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
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                return TicketDetailsBottomSheetKt.callTicketDetailsBottomSheet(this.$modifier, this.orderId, (c7_2) this.sheetState, (kotlin.jvm.functions.Function0) this.onDismiss, (kotlin.jvm.functions.Function2) this.onRender, this.$$changed, this.$$default, composer, intValue);
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = (Integer) obj2;
                // The string and modifier go in the reverse order from the bottom-sheet branch:
                // orderId is fourth and $modifier fifth.
                return CompositeIconKt.callCompositeIcon((androidx.compose.ui.graphics.painter.Painter) this.sheetState, (androidx.compose.ui.graphics.painter.Painter) this.onDismiss, (androidx.compose.ui.graphics.Color) this.onRender, this.orderId, this.$modifier, this.$$changed, this.$$default, composer2, intValue2);
        }
    }

    public SheetContentLambda(androidx.compose.ui.graphics.painter.Painter primary, androidx.compose.ui.graphics.painter.Painter secondary, androidx.compose.ui.graphics.Color color, String str, androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.sheetState = primary;
        this.onDismiss = secondary;
        // For kind 1, onDismiss carries the second Painter and onRender the Color, matching the
        // second and third arguments of callCompositeIcon.
        this.onRender = color;
        this.orderId = str;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }
}
