/*
 * Stores a Modifier, a target object, two flag ints and a variant, then on invoke passes them with
 * the Composer and Integer flags to one of two composable functions. The variant chooses the
 * callee and also fixes the type the target must have.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeDetailsKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class BarcodeDetailsLambda implements Function2 {

    public final int variant;

    public final androidx.compose.ui.Modifier modifier;

    public final Object target;

    public final int changed;

    public final int defaultFlags;

    /**
     * The parameter order here differs from the argument order in invoke, which passes modifier
     * and target first, then changed, then defaultFlags.
     */
    public BarcodeDetailsLambda(int changed, int defaultFlags, int variant, androidx.compose.ui.Modifier modifier, Object target) {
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
                // Variant 0 needs a TicketUIItem target; a wrong type throws ClassCastException
                // here, when invoke runs, not in the constructor.
                TicketUIItem ticketUIItem = (TicketUIItem) this.target;
                return EventTicketItemBarcodeDetailsKt.a(this.modifier, ticketUIItem, this.changed, this.defaultFlags, (Composer) composerObject, (Integer) flagsObject);
            // Every variant other than 0, negative values included, lands here and needs a String
            // target.
            default:
                String str = (String) this.target;
                return EventTicketItemBarcodeKt.h(this.modifier, str, this.changed, this.defaultFlags, (Composer) composerObject, (Integer) flagsObject);
        }
    }
}
