/*
 * Function0 that, by the variant given at construction, forwards invoke to either a dismiss
 * handler or a secondary-click handler.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class DelayedUpsMoreInfoLambda2 implements Function0 {
    public final int variant;

    public DelayedUpsMoreInfoLambda2(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects onDismiss; any other value, including negatives, selects
        // onSecondaryClick.
        switch (variant) {
            case 0:
                return ComposableSingletons$DelayedUPSBottomSheetKt$2.onDismiss();
            default:
                return ComposableSingletons$MoreInfoBottomSheetKt$1.onSecondaryClick();
        }
    }
}
