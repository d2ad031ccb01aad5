/*
 * Routes a (Composer, Integer) call to one of two preview composables using a ticket object
 * captured at construction. Kind 0 renders TicketDetailsContentKt.lightModePreviewLambda with a
 * TicketUI, and any other kind renders WayfinderOverlayScreenKt.callWayFindingOverlayPreview with
 * a TicketUIItem.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContentKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayfinderOverlayScreenKt;

public final class TicketContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Typed as Object so one class serves both branches; it must be a TicketUI for kind 0 and a
     * TicketUIItem otherwise, or the cast in invoke throws ClassCastException.
     */
    public final Object ticketItem;
    public final int $modifier;

    public TicketContentLambda(int i, int i1, Object obj) {
        this.kind = i1;
        this.ticketItem = obj;
        this.$modifier = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                return TicketDetailsContentKt.lightModePreviewLambda((TicketUI) this.ticketItem, this.$modifier, composer, intValue);
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = (Integer) obj2;
                return WayfinderOverlayScreenKt.callWayFindingOverlayPreview((TicketUIItem) this.ticketItem, this.$modifier, composer2, intValue2);
        }
    }
}
