/*
 * Wraps one untyped target and a changed flag int, and on invoke passes them with the Composer and
 * Integer flags to one of three ticket-detail composables, returning that composable's result.
 * Variants 0 and 1 both read the target as a TicketUI, while every other value treats it as a
 * TicketUIItem, so the variant and the stored object must be chosen together.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemPortalKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContentKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.TicketInformationBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class TicketItemComposeLambda implements Function2 {

    public final int variant;

    public final Object target;

    public final int changed;

    public TicketItemComposeLambda(int changed, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 differ only in the callee, which is either the portal item
                // function or the details content function.
                TicketUI ticketUI = (TicketUI) this.target;
                return EventTicketItemPortalKt.b(ticketUI, this.changed, (Composer) composerObject, (Integer) flagsObject);
            case 1:
                TicketUI ticketUI2 = (TicketUI) this.target;
                return TicketDetailsContentKt.n(ticketUI2, this.changed, (Composer) composerObject, (Integer) flagsObject);
            default:
                // Reached for 2 and for any other value outside 0 and 1.
                TicketUIItem ticketUIItem = (TicketUIItem) this.target;
                return TicketInformationBottomSheetKt.c(ticketUIItem, this.changed, (Composer) composerObject, (Integer) flagsObject);
        }
    }
}
