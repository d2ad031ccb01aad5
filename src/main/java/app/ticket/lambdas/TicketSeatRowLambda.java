/*
 * Captures one TicketUIItem and a changed flag int. On invoke it renders them through the
 * section-row-seat function for variant 0, or through the wayfinder seat-row function for any
 * other value, passing the Composer and the unboxed Integer flags along.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemSectionRowSeatKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketSeatRowKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class TicketSeatRowLambda implements Function2 {

    public final int variant;

    public final TicketUIItem ticketUIItem;

    public final int changed;

    public TicketSeatRowLambda(TicketUIItem ticketUIItem, int changed, int variant) {
        this.variant = variant;
        this.ticketUIItem = ticketUIItem;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        // The flags are unboxed before the switch, so a null flag argument throws for both
        // variants.
        int flags = (Integer) flagsObject;
        switch (this.variant) {
            // Both callees take the same four arguments, so the variant only decides which one
            // runs.
            case 0:
                return EventTicketItemSectionRowSeatKt.a(this.ticketUIItem, this.changed, composer, flags);
            default:
                return WayfinderTicketSeatRowKt.a(this.ticketUIItem, this.changed, composer, flags);
        }
    }
}
