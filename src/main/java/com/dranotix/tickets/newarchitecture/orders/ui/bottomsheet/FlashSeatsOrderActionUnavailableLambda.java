/*
 * Function0 whose invoke calls either a secondary-click handler or a dismiss handler, as selected
 * by the variant stored at construction.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class FlashSeatsOrderActionUnavailableLambda implements Function0 {
    public final int variant;

    public FlashSeatsOrderActionUnavailableLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects onSecondaryClick; every other value, e.g. 1 or -5, selects onDismiss.
        switch (variant) {
            case 0:
                return ComposableSingletons$FlashSeatsBottomSheetKt$1.onSecondaryClick();
            default:
                return ComposableSingletons$OrderActionUnavailableBottomSheetKt$3.onDismiss();
        }
    }
}
