/*
 * Routes a composer and an Integer to one of eight static functions that take a Composer, chosen
 * by id, always putting the captured $otherwise$changed value first in the call. The id is fixed
 * at construction, so each instance always reaches the same target.
 */
package app.dispatch;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

// Composable restart lambdas: each passes its captured $changed flags on together with the composer.
public final class ComposableLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 6 have their own cases; 7 and any other value, negative ones included, run the
     * default.
     */
    public final int id;
    public final int $otherwise$changed;

    /**
     * Takes the flags before the id, the reverse of the field order; swapping the two arguments
     * would route the call to another target.
     */
    public ComposableLambda(int $otherwise$changed, int id) {
        this.id = id;
        this.$otherwise$changed = $otherwise$changed;
    }

    @Override
    public final Object invoke(Object composer, Object intVal) {
        switch (id) {
            // A null intVal passes the Integer cast unchanged, while a non-Integer or non-Composer
            // argument fails with ClassCastException.
            case 0: return ConfirmedAssigneeKt.E($otherwise$changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            case 1: return com.dranotix.core.ui.sdk.typography.sample.TypographySamplesKt.a($otherwise$changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            case 2: return com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt.e($otherwise$changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            case 3: return com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsAccessibilityContentKt.c($otherwise$changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            case 4: return com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt.b($otherwise$changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            case 5: return com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DigitalTicketsBottomSheetKt.e($otherwise$changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            case 6: return com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheetKt.g($otherwise$changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            default: return com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt.e($otherwise$changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
        }
    }
}
