/*
 * Function0 whose invoke runs either a secondary-click or a primary-click handler, chosen by the
 * variant stored at construction, returning that result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class FlashSeatsPreviewOrderDetailsLambda implements Function0 {
    public final int variant;

    public FlashSeatsPreviewOrderDetailsLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variant 0 gives onSecondaryClick; every other value, for instance 1 or -1, gives
        // onPrimaryClick.
        switch (variant) {
            case 0:
                return ComposableSingletons$FlashSeatsBottomSheetKt$3.onSecondaryClick();
            default:
                return ComposableSingletons$OrderDetailsBottomSheetKt$2.onPrimaryClick();
        }
    }
}
