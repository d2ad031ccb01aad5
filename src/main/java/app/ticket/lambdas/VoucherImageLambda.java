/*
 * Stores a Modifier, a target, two flag ints and a variant. On invoke it calls the event ticket
 * image function with a String target for variant 0, or the voucher details function with a
 * VoucherUI target for any other value. Both callees get modifier, target, changed and
 * defaultFlags, then the Composer and Integer flags, in that order.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketImageKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.VoucherItemDetailsKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class VoucherImageLambda implements Function2 {

    public final int variant;

    public final androidx.compose.ui.Modifier modifier;

    public final Object target;

    public final int changed;

    public final int defaultFlags;

    /**
     * The constructor takes changed, defaultFlags, variant, modifier, target, which is not the
     * order invoke uses when it calls out.
     */
    public VoucherImageLambda(int changed, int defaultFlags, int variant, androidx.compose.ui.Modifier modifier, Object target) {
        this.variant = variant;
        this.modifier = modifier;
        this.target = target;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.variant) {
            case 0:
                // A target of the wrong type throws ClassCastException here, during composition,
                // not when the object is built.
                String str = (String) this.target;
                return EventTicketImageKt.b(this.modifier, str, this.changed, this.defaultFlags, (Composer) composerObject, (Integer) flagsObject);
            default:
                VoucherUI voucherUI = (VoucherUI) this.target;
                return VoucherItemDetailsKt.a(this.modifier, voucherUI, this.changed, this.defaultFlags, (Composer) composerObject, (Integer) flagsObject);
        }
    }
}
