/*
 * Function0 whose invoke is routed by the constructor's variant to one of two dismiss handlers or
 * to a click handler, returning its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class DigitalTicketsOrderActionLambda implements Function0 {
    public final int variant;

    public DigitalTicketsOrderActionLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only exact 0 and 1 have their own branches; every other value, such as 2, reaches the
        // onClick default.
        switch (variant) {
            case 0:
                return ComposableSingletons$DigitalTicketsBottomSheetKt$3.onDismiss();
            case 1:
                return ComposableSingletons$OrderActionUnavailableBottomSheetKt$1.onDismiss();
            default:
                return OrderSelectorBottomSheetKt$OrderSelectorListPreview$1.onClick();
        }
    }
}
