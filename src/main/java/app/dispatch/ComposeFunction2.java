/*
 * Works like ComposableLambda but with five targets and a field named $changed: invoke passes
 * $changed, the composer and the Integer, in that order, to the function id selects.
 */
package app.dispatch;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DigitalTicketsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt;

// Composable restart lambdas: each passes its captured $changed flags on together with the composer.
public final class ComposeFunction2 implements kotlin.jvm.functions.Function2 {
    /**
     * Ids 0 to 3 pick explicit targets; 4 and any other value reach
     * TicketListItemStatusSectionKt.h.
     */
    public final int id;
    public final int $changed;

    /**
     * The flags come first and the id second, so callers must keep this order.
     */
    public ComposeFunction2(int $changed, int id) {
        this.id = id;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object composer, Object intVal) {
        switch (id) {
            // Casts happen before the call, so a wrong argument type throws ClassCastException and
            // no target runs.
            case 0: return ConfirmedAssigneeKt.z($changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            case 1: return Step3SectionKt.o($changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            case 2: return FloatingActionBarKt.r($changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            case 3: return DigitalTicketsBottomSheetKt.f($changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
            default: return TicketListItemStatusSectionKt.h($changed, (androidx.compose.runtime.Composer) composer, (Integer) intVal);
        }
    }
}
