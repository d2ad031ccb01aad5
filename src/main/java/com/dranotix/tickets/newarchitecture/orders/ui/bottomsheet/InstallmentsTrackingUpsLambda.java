/*
 * Function0 whose invoke runs a dismiss or a primary-click handler, selected by the variant fixed
 * at construction, and returns its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class InstallmentsTrackingUpsLambda implements Function0 {
    public final int variant;

    public InstallmentsTrackingUpsLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only exact 0 reaches onDismiss; all other values, including negatives, reach
        // onPrimaryClick.
        switch (variant) {
            case 0:
                return ComposableSingletons$InstallmentsPaymentBottomSheetKt$1.onDismiss();
            default:
                return ComposableSingletons$TrackingUPSBottomSheetKt$1.onPrimaryClick();
        }
    }
}
