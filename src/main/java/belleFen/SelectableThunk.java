/*
 * Wraps a stored Function0 target. On invoke, it passes the target to
 * AccountManagerKt.invokeCallback for mode 0, or to WayfinderOverlayScreenKt.invokeCallback for
 * any other mode, and returns that call's result.
 */
package belleFen;

import com.dranotix.tickets.eventlist.composables.account_manager.AccountManagerKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayfinderOverlayScreenKt;

import kotlin.jvm.functions.Function0;

public final class SelectableThunk implements Function0 {
    public final int mode;
    public final Function0 target;

    /**
     * Mode comes first here, unlike the key-first composable classes, which take mode second.
     */
    public SelectableThunk(int mode, Function0 target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object d;
        switch (mode) {
            case 0: {
                d = AccountManagerKt.invokeCallback(target);
                return d;
            }
            default: {
                d = WayfinderOverlayScreenKt.invokeCallback(target);
                return d;
            }
        }
    }
}
