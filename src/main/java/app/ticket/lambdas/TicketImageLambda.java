/*
 * Passes one captured target and a changed flag int to one of two composables, chosen by the
 * variant, along with the Composer and Integer flags given to invoke. Variant 0 renders from a
 * String and any other value from the assign-flow Ticket.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketNonSelectableKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketImageKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class TicketImageLambda implements Function2 {

    public final int variant;

    public final Object target;

    public final int changed;

    public TicketImageLambda(int changed, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.variant) {
            case 0:
                // The cast happens here rather than in the constructor, so a Ticket stored under
                // variant 0 fails only when invoke runs.
                String str = (String) this.target;
                return EventTicketImageKt.a(str, this.changed, (Composer) composerObject, (Integer) flagsObject);
            default:
                Ticket ticket = (Ticket) this.target;
                return TicketNonSelectableKt.b(ticket, this.changed, (Composer) composerObject, (Integer) flagsObject);
        }
    }
}
