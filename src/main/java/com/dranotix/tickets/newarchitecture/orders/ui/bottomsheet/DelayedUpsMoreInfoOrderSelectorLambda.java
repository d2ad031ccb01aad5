/*
 * Function0 that routes invoke to one of three dismiss handlers, chosen by the variant fixed in
 * the constructor, and returns that handler's result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class DelayedUpsMoreInfoOrderSelectorLambda implements Function0 {
    public final int variant;

    public DelayedUpsMoreInfoOrderSelectorLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 each pick their own sheet; any other value, for example 2 or -1, falls through
        // to the order-selector preview's onDismiss.
        switch (variant) {
            case 0:
                return ComposableSingletons$DelayedUPSBottomSheetKt$1.onDismiss();
            case 1:
                return ComposableSingletons$MoreInfoBottomSheetKt$1.onDismiss();
            default:
                return OrderSelectorBottomSheetKt$OrderSelectorBottomSheetDarkModePreview$1.onDismiss();
        }
    }
}
