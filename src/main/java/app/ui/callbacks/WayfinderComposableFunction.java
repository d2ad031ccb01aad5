/*
 * Function2 shared by two composable call sites and chosen by kind. Kind 0 calls
 * ContextMenuComposables.MenuContainer again with the stored modifier and content. Any other kind
 * calls WayfinderOverlayScreenKt.b with a ticket item, a Function0 and the stored int.
 */
package app.ui.callbacks;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayfinderOverlayScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class WayfinderComposableFunction implements Function2 {
    public final int kind;
    public final Object first;
    public final Function second;
    public final int count;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Here count serves as the changed flags, with bit 1 set before normalising; the
                // incoming Integer is only cast-checked.
                ContextMenuComposables.MenuContainer(modifier, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            default: {
                TicketUIItem item = (TicketUIItem) this.first;
                Function0 prefetchMaps = (Function0) this.second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                // In this branch count is an ordinary argument, and the caller's changed value
                // passes through unaltered.
                return WayfinderOverlayScreenKt.b(item, prefetchMaps, this.count, composer, changed);
            }
        }
    }

    /**
     * The first int becomes count and the second becomes kind.
     */
    public WayfinderComposableFunction(int i, int i2, Object obj, Function function) {
        this.kind = i2;
        this.first = obj;
        this.second = function;
        this.count = i;
    }
}
