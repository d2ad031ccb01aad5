/*
 * Adapts a (Composer, Integer) content call into EventTicketItemBarcodeKt.barcodeContent, passing
 * the modifier, the barcode string and the two ints captured at construction; the Integer argument
 * is unboxed, so null throws NullPointerException.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;

public final class BarcodeLambda implements kotlin.jvm.functions.Function2 {
    public final String $barcode;
    public final int $$changed;
    public final int $$changed1;
    public final androidx.compose.ui.Modifier $modifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        return EventTicketItemBarcodeKt.barcodeContent(this.$modifier, this.$barcode, this.$$changed1, this.$$changed, composer, intValue);
    }

    /**
     * The first int is stored as $$changed1 and the second as $$changed.
     */
    public BarcodeLambda(int i, int i1, androidx.compose.ui.Modifier modifier, String str) {
        this.$modifier = modifier;
        this.$barcode = str;
        this.$$changed1 = i;
        this.$$changed = i1;
    }
}
