/*
 * Function0 that chooses between two dismiss handlers by the constructor's variant and returns the
 * result of the one it calls.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class FlashSeatsOrderActionUnavailableLambda2 implements Function0 {
    public final int variant;

    public FlashSeatsOrderActionUnavailableLambda2(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variant 0 uses the first dismiss; any other value, such as 1 or -1, uses the second.
        switch (variant) {
            case 0:
                return ComposableSingletons$FlashSeatsBottomSheetKt$1.onDismiss();
            default:
                return ComposableSingletons$OrderActionUnavailableBottomSheetKt$4.onDismiss();
        }
    }
}
