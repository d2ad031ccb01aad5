/*
 * Function0 whose invoke runs a primary-click or a dismiss handler, selected by the variant fixed
 * at construction, and returns its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class InstallmentsTrackingUpsLambda2 implements Function0 {
    public final int variant;

    public InstallmentsTrackingUpsLambda2(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only exact 0 reaches onPrimaryClick; all other values, including negatives, reach
        // onDismiss.
        switch (variant) {
            case 0:
                return ComposableSingletons$InstallmentsPaymentBottomSheetKt$1.onPrimaryClick();
            default:
                return ComposableSingletons$TrackingUPSBottomSheetKt$2.onDismiss();
        }
    }
}
