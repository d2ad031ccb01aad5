/*
 * Binds a MutableState to one of two functions. On invoke it casts its single argument to the type
 * the chosen function expects, passes it along with that state, and returns the function's result.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemPortalKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.AdaptiveEntryGateTextKt;
import kotlin.jvm.functions.Function1;

public final class TicketPortalLambda implements Function1 {

    public final int variant;

    /**
     * Every call gets this same instance, so any change the callee makes to it is seen by
     * everything else holding that state.
     */
    public final androidx.compose.runtime.MutableState state;

    public TicketPortalLambda(androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                // The cast is made per branch: variant 0 requires an r3.k0_2 argument, and any
                // other value requires a p2.b_2.
                return EventTicketItemPortalKt.c(this.state, (r3.k0_2) argument);
            default:
                return AdaptiveEntryGateTextKt.c(this.state, (p2.b_2) argument);
        }
    }
}
