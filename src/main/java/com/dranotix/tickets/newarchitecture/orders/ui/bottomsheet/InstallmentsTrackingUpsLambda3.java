/*
 * Function0 that picks one of two primary-click handlers by the variant fixed at construction and
 * returns the result of the one called.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class InstallmentsTrackingUpsLambda3 implements Function0 {
    public final int variant;

    public InstallmentsTrackingUpsLambda3(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only 0 takes the first handler; any other value, such as 1 or -3, takes the second.
        switch (variant) {
            case 0:
                return ComposableSingletons$InstallmentsPaymentBottomSheetKt$2.onPrimaryClick();
            default:
                return ComposableSingletons$TrackingUPSBottomSheetKt$2.onPrimaryClick();
        }
    }
}
