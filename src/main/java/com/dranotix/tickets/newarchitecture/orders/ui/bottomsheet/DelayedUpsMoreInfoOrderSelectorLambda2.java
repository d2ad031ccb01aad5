/*
 * Function0 that routes invoke to one of three handlers, a primary click, a secondary click or a
 * dismiss, by the variant set at construction.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class DelayedUpsMoreInfoOrderSelectorLambda2 implements Function0 {
    public final int variant;

    public DelayedUpsMoreInfoOrderSelectorLambda2(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 are matched exactly; every other value, such as 7, lands on the default dismiss
        // call.
        switch (variant) {
            case 0:
                return ComposableSingletons$DelayedUPSBottomSheetKt$2.onPrimaryClick();
            case 1:
                return ComposableSingletons$MoreInfoBottomSheetKt$2.onSecondaryClick();
            default:
                return OrderSelectorBottomSheetKt$OrderSelectorBottomSheetNoSubtitlePreview$1.onDismiss();
        }
    }
}
