/*
 * Function0 whose invoke calls either a dismiss handler or a primary-click handler, depending on
 * the variant stored at construction.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class DigitalTicketsMoreInfoLambda implements Function0 {
    public final int variant;

    public DigitalTicketsMoreInfoLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variant 0 dismisses; anything else, e.g. 1 or 42, takes the primary-click branch.
        switch (variant) {
            case 0:
                return ComposableSingletons$DigitalTicketsBottomSheetKt$1.onDismiss();
            default:
                return ComposableSingletons$MoreInfoBottomSheetKt$2.onPrimaryClick();
        }
    }
}
