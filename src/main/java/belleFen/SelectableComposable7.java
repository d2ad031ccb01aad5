/*
 * A Function2 that routes a stored key to one of seven restartComposable targets. Modes 0 to 5
 * select, in order, AccountManagerKt, FloatingActionBarKt, GenericErrorScreenKt, RetryDialogKt,
 * TicketListItemInfoSectionKt and TicketListItemStatusSectionKt, and any other mode ends in
 * TMPrimaryButtonKt. The key, the Composer passed to invoke and the unboxed flags go straight
 * through, and the target's result is returned.
 */
package belleFen;

import com.dranotix.tickets.eventlist.composables.account_manager.AccountManagerKt;
import com.dranotix.tickets.newarchitecture.assign.common.ui.RetryDialogKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.error.GenericErrorScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt;
import com.dranotix.tickets.ticketssdk.internal.components.TMPrimaryButtonKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SelectableComposable7 implements Function2 {
    public final int mode;
    public final int key;

    /**
     * Argument order is key then mode, so new SelectableComposable7(7, 3) restarts RetryDialogKt
     * with key 7.
     */
    public SelectableComposable7(int i, int mode) {
        this.mode = mode;
        key = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object a;
        switch (mode) {
            case 0: {
                a = AccountManagerKt.restartComposable(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
            case 1: {
                a = FloatingActionBarKt.restartComposable(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
            case 2: {
                a = GenericErrorScreenKt.restartComposable(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
            case 3: {
                a = RetryDialogKt.restartComposable(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
            case 4: {
                a = TicketListItemInfoSectionKt.restartComposable(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
            case 5: {
                a = TicketListItemStatusSectionKt.restartComposable(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
        }
        // Reached for 6 and for any value outside 0 to 5, including negatives.
        a = TMPrimaryButtonKt.restartComposable(key, (Composer) composer, ((Integer)changed).intValue());
        return a;
    }
}
