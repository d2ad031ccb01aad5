/*
 * Holds a changed flag int, a variant and one untyped target. On invoke it passes the target, the
 * changed value, the Composer and the Integer flags to the composable picked by the variant and
 * returns that composable's result.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemSectionRowSeatKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI;
import com.dranotix.tickets.ticketssdk.internal.components.TMNoInternetDialogKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Variant 0 expects a TicketUI target, and any other value expects an kotlin.jvm.functions.Function0 target, which is
 * handed straight to the no-internet dialog.
 */
public final class SeatRowComposeLambda implements Function2 {

    public final int variant;

    public final Object target;

    public final int changed;

    /**
     * The target is stored without a type check, so a target that does not match the variant shows
     * up only as a ClassCastException when invoke runs.
     */
    public SeatRowComposeLambda(int changed, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.variant) {
            case 0:
                TicketUI ticketUI = (TicketUI) this.target;
                return EventTicketItemSectionRowSeatKt.b(ticketUI, this.changed, (Composer) composerObject, (Integer) flagsObject);
            // Any non-zero variant, negative ones included, reaches this branch.
            default:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.target;
                return TMNoInternetDialogKt.b(callback, this.changed, (Composer) composerObject, (Integer) flagsObject);
        }
    }
}
