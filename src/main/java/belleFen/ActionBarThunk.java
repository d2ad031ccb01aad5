/*
 * Adapts a one-argument handler into a Function0. On invoke, the stored mode chooses which static
 * invokeHandler receives the target, and that call's result is returned unchanged.
 */
package belleFen;

import com.dranotix.tickets.eventlist.composables.account_manager.LinkedAccountsKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionBarThunk implements Function0 {
    public final int mode;
    public final Function1 target;

    public ActionBarThunk(int mode, Function1 target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object b;
        // Only 0 is matched explicitly, so 1, -5 or any other mode all take the
        // FloatingActionBarKt path.
        switch (mode) {
            case 0: {
                b = LinkedAccountsKt.invokeHandler(target);
                return b;
            }
            default: {
                b = FloatingActionBarKt.invokeHandler(target);
                return b;
            }
        }
    }
}
