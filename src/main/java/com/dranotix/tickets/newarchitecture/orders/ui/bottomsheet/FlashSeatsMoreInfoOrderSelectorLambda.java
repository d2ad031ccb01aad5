/*
 * Function0 that sends invoke to one of three dismiss handlers according to the variant given at
 * construction, returning that handler's result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class FlashSeatsMoreInfoOrderSelectorLambda implements Function0 {
    public final int variant;

    public FlashSeatsMoreInfoOrderSelectorLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 are matched exactly; any other value, for example 3 or -2, goes to the
        // order-selector preview's onDismiss.
        switch (variant) {
            case 0:
                return ComposableSingletons$DigitalTicketsBottomSheetKt$2.onDismiss();
            case 1:
                return ComposableSingletons$MoreInfoBottomSheetKt$2.onDismiss();
            default:
                return OrderSelectorBottomSheetKt$OrderSelectorBottomSheetPreview$1.onDismiss();
        }
    }
}
