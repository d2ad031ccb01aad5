/*
 * A Function2 that re-invokes one of five restartContent functions with a stored key, the Composer
 * and the unboxed change flags, returning that function's result. Modes 0 to 3 each pick a fixed
 * target in case order, and every other value, such as 4 or -1, falls through to
 * TicketListItemStatusSectionKt.
 */
package belleFen;

import com.dranotix.tickets.eventlist.composables.account_manager.AccountManagerKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DelayedUPSBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderActionUnavailableBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SelectableComposable2 implements Function2 {
    public final int mode;
    public final int key;

    /**
     * Takes the key first and the mode second; swapping them changes both the target and the key.
     * For example, (3, 0) gives AccountManagerKt key 3, while (0, 3) gives
     * TicketListItemInfoSectionKt key 0.
     */
    public SelectableComposable2(int i, int mode) {
        this.mode = mode;
        key = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object a;
        switch (mode) {
            case 0: {
                a = AccountManagerKt.restartContent(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
            case 1: {
                a = DelayedUPSBottomSheetKt.restartContent(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
            case 2: {
                a = OrderActionUnavailableBottomSheetKt.restartContent(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
            case 3: {
                a = TicketListItemInfoSectionKt.restartContent(key, (Composer) composer, ((Integer)changed).intValue());
                return a;
            }
        }
        a = TicketListItemStatusSectionKt.restartContent(key, (Composer) composer, ((Integer)changed).intValue());
        return a;
    }
}
