/*
 * Turns a captured string into a semantics block: invoke receives the semantics receiver and
 * passes it with the string to one of two functions picked by the variant, returning that
 * function's result.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.eventlist.composables.EventCardKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeDetailsKt;
import kotlin.jvm.functions.Function1;

public final class EventCardLambda implements Function1 {

    public final int variant;

    public final String value;

    public EventCardLambda(String value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        int variant = this.variant;
        String str = this.value;
        // The cast runs before the switch, so a non-androidx.compose.ui.semantics.SemanticsPropertyReceiver argument fails for both variants.
        androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) argument;
        // Only 0 selects the barcode-details function; every other value, negative ones included,
        // goes to EventCardKt.b.
        switch (variant) {
            case 0:
                return EventTicketItemBarcodeDetailsKt.f(str, receiver);
            default:
                return EventCardKt.b(str, receiver);
        }
    }
}
