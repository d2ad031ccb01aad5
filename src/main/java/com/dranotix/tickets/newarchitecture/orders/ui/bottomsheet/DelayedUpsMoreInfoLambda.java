/*
 * Function0 whose target is fixed at construction by the final variant field; invoke returns the
 * result of one of two primary-click handlers.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class DelayedUpsMoreInfoLambda implements Function0 {
    public final int variant;

    public DelayedUpsMoreInfoLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only 0 takes the first branch; every other value, such as 1 or -1, reaches default.
        switch (variant) {
            case 0:
                return ComposableSingletons$DelayedUPSBottomSheetKt$1.onPrimaryClick();
            default:
                return ComposableSingletons$MoreInfoBottomSheetKt$1.onPrimaryClick();
        }
    }
}
