/*
 * Function0 whose invoke runs a secondary-click or a dismiss handler, selected by the variant
 * fixed at construction, and returns its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class FlashSeatsOrderDetailsLambda2 implements Function0 {
    public final int variant;

    public FlashSeatsOrderDetailsLambda2(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only exact 0 reaches onSecondaryClick; all other values, including negatives, reach
        // onDismiss.
        switch (variant) {
            case 0:
                return ComposableSingletons$FlashSeatsBottomSheetKt$2.onSecondaryClick();
            default:
                return ComposableSingletons$OrderDetailsBottomSheetKt$1.onDismiss();
        }
    }
}
