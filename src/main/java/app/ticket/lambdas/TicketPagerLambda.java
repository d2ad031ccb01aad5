/*
 * Captures a TicketUI and a changed flag int and, on invoke, passes them with the Composer and the
 * unboxed Integer flags to the pager function for variant 0, or to the information bottom-sheet
 * function for any other value.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.TicketInformationBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class TicketPagerLambda implements Function2 {

    public final int variant;

    /**
     * Typed as TicketUI, so unlike the classes that store an Object target no cast is needed, and
     * every variant gets the same argument.
     */
    public final TicketUI ticketUI;

    public final int changed;

    public TicketPagerLambda(TicketUI ticketUI, int changed, int variant) {
        this.variant = variant;
        this.ticketUI = ticketUI;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        int flags = (Integer) flagsObject;
        switch (this.variant) {
            case 0:
                return TicketsPagerKt.j(this.ticketUI, this.changed, composer, flags);
            default:
                return TicketInformationBottomSheetKt.h(this.ticketUI, this.changed, composer, flags);
        }
    }
}
