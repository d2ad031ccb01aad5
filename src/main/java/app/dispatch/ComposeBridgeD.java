/*
 * Forwards a stored int, a Composer and unboxed change flags to one of nine composable functions,
 * two of which are different members of DependantSectionKt. The Composer and the flags both come
 * from the caller of invoke. The class itself keeps no state beyond the two final ints set at
 * construction, so one instance can be invoked repeatedly with the same result path.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialogKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketsSelectionSummaryKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MoreInfoBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSectionKt;

/* Recomposes one of several composables, chosen by kind, with the captured argument. */
public final class ComposeBridgeD implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int arg;

    /**
     * Parameters arrive as (arg, kind), the opposite of the order the fields are assigned, so new
     * ComposeBridgeD(0, 4) reaches the ProgressDialogKt branch with 0.
     */
    public ComposeBridgeD(int arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        // A non-Integer or null second argument fails here, before any composable is called.
        int intValue = ((Integer) changedObject).intValue();
        int arg = this.arg;
        switch (kind) {
            case 0:
                return Step3SectionKt.A(arg, composer, intValue);
            case 1:
                return OrdersScreenKt.G(arg, composer, intValue);
            case 2:
                return FloatingActionBarKt.c(arg, composer, intValue);
            case 3:
                return MoreInfoBottomSheetKt.c(arg, composer, intValue);
            case 4:
                return ProgressDialogKt.a(arg, composer, intValue);
            case 5:
                return TicketListItemInfoSectionKt.j(arg, composer, intValue);
            case 6:
                return DependantSectionKt.h(arg, composer, intValue);
            case 7:
                return DependantSectionKt.J(arg, composer, intValue);
            // Kind 8 and any value outside 0 to 7 fall back to TicketsSelectionSummaryKt.
            default:
                return TicketsSelectionSummaryKt.c(arg, composer, intValue);
        }
    }
}
