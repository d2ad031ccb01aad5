/*
 * Function2 that calls ContextMenuComposables.MenuIcon again from a composer argument, reusing the
 * mode, key and flags captured at construction.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class ComposableInvoker implements Function2 {
    public final int mode;
    public final long key;
    public final int flags;

    public ComposableInvoker(long key, int mode, int flags) {
        this.mode = mode;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).intValue();
        // Flags are ORed with 1 first, so 0 becomes 1 and 6 becomes 7; the second argument's value
        // is discarded after its Integer cast.
        int actionSync = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ContextMenuComposables.MenuIcon(this.mode, this.key, composer, actionSync);
        return Unit.INSTANCE;
    }
}
