/*
 * Function0 that picks one of two dismiss handlers by the variant fixed at construction and
 * returns the result of the one called.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class FlashSeatsOrderDetailsLambda5 implements Function0 {
    public final int variant;

    public FlashSeatsOrderDetailsLambda5(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only 0 takes the first dismiss; any other value, such as 1 or -3, takes the second.
        switch (variant) {
            case 0:
                return ComposableSingletons$FlashSeatsBottomSheetKt$3.onDismiss();
            default:
                return ComposableSingletons$OrderDetailsBottomSheetKt$2.onDismiss();
        }
    }
}
