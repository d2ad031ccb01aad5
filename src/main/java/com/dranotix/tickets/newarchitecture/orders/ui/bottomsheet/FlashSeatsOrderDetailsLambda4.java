/*
 * Function0 whose invoke runs a primary-click or a secondary-click handler, selected by the
 * variant fixed at construction, and returns its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class FlashSeatsOrderDetailsLambda4 implements Function0 {
    public final int variant;

    public FlashSeatsOrderDetailsLambda4(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only exact 0 reaches onPrimaryClick; all other values, including negatives, reach
        // onSecondaryClick.
        switch (variant) {
            case 0:
                return ComposableSingletons$FlashSeatsBottomSheetKt$2.onPrimaryClick();
            default:
                return ComposableSingletons$OrderDetailsBottomSheetKt$2.onSecondaryClick();
        }
    }
}
