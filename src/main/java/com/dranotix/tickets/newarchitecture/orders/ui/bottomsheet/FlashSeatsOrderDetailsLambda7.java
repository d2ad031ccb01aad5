/*
 * Function0 whose invoke runs a secondary-click or a primary-click handler, selected by the
 * variant fixed at construction, and returns its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class FlashSeatsOrderDetailsLambda7 implements Function0 {
    public final int variant;

    public FlashSeatsOrderDetailsLambda7(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only exact 0 reaches onSecondaryClick; all other values, including negatives, reach
        // onPrimaryClick.
        switch (variant) {
            case 0:
                return ComposableSingletons$FlashSeatsBottomSheetKt$4.onSecondaryClick();
            default:
                return ComposableSingletons$OrderDetailsBottomSheetKt$3.onPrimaryClick();
        }
    }
}
