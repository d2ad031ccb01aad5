/*
 * Binds a Modifier2, an index and flags. When invoke is given a Composer and an Integer, it calls
 * shimmerComposable if flagsChanged is 0 and invokeResaleBanner for any other value. Both targets
 * receive the same five arguments in the same order.
 */
package ordersui;

import com.dranotix.tickets.newarchitecture.orders.ui.ShimmerKt;
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ResaleBannerKt;

import kotlin.jvm.functions.Function2;

import modifier.Modifier2;

public final class ShimmerOrBannerLambda implements Function2 {
    public final int flagsChanged;
    public final Modifier2 scope;
    public final int index;
    public final int flags;

    public ShimmerOrBannerLambda(final Modifier2 scope, final int index, final int flags,
                                 final int flagsChanged) {
        this.flagsChanged = flagsChanged;
        this.scope = scope;
        this.index = index;
        this.flags = flags;
    }

    /**
     * @param arg0 the composer
     * @param arg1 the changed flags
     * @return the result of the composable call
     */
    @Override
    public Object invoke(final Object arg0, final Object arg1) {
        // Casting before the switch means both branches share the converted arguments, and a
        // non-Integer arg1 fails either way.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
        final int int_2 = ((Integer) arg1).intValue();
        switch (flagsChanged) {
            case 0: return ShimmerKt.shimmerComposable(scope, index, flags, composer, int_2);
            default: return ResaleBannerKt.invokeResaleBanner(scope, index, flags, composer, int_2);
        }
    }
}
